/*
 * Seeds a Sugar ORM table of game categories, one row per category per country, and is also the
 * row type read back from that table. The static loadTable first empties the category and country
 * tables and has Paises rebuild its rows. It then fetches ten countries by pais_id 1 to 10, builds
 * each country's hard-coded list through private instance builders, and saves everything in one
 * transaction. Each list entry goes through one of several constructors that differ only in
 * whether hint and is_new are passed or defaulted. getColor gives card backgrounds by cycling on
 * the entry's position in its list. Country rows must already be stored before any category is
 * built, because the constructors either receive Paises rows or look them up.
 */
package com.brinevo.HeadsUpCharadas.model;

import android.content.Context;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending SugarRecord makes each non-ignored field a column, and the inherited static helpers
 * used below (find, deleteAll, saveInTx) work on that table. Instances built by the constructors
 * are not stored until loadTable passes them to saveInTx.
 */
public class Categorias extends SugarRecord{

	/**
	 * Holds whatever int the builder passed, either a getColor result or the fixed value used by
	 * the 999 entries. Nothing here derives or checks it.
	 */
	private int background;
	/**
	 * Not unique across the table: the same id appears in several countries' lists (for example
	 * 113, 161 and 999), so a row is told apart by this id together with pais.
	 */
	private int categoria_id;
	private String nome;

	/**
	 * Constructors without a hint parameter store "" here, so passing "" and omitting the hint
	 * give the same stored value.
	 */
	private String hint;
	private int icon;
	/**
	 * Every entry built in this class passes 0 or 1 here, and every 999 entry passes 0.
	 */
	private int is_disponivel;
	/**
	 * Stays 0 unless one of the constructors taking an is_new argument receives a value; every
	 * call that supplies it in this class passes 1.
	 */
	private int is_new;
	@Ignore
	public int paisId;
	/**
	 * Country row this category belongs to; set directly from a Paises argument or, in the paisId
	 * constructor, from a lookup.
	 */
	private Paises pais;
	/**
	 * Every entry built by the load methods below passes 1, so within one country this field does
	 * not separate the rows.
	 */
	private int ordem;
	/**
	 * Sugar builds rows it reads back through a no-argument constructor, and loadTable also uses
	 * one to get an instance for calling the private list builders.
	 */
	public Categorias() {
	}

	/**
	 * The only constructor that finds its country itself: it queries the Paises table for the
	 * pais_id given, so country rows must be stored first. It keeps both the found row and the raw
	 * paisId.
	 */
	public Categorias(Context context, int categoria_id, String nome,
			int  paisId, String hint, int is_disponivel, int icon,
			int background, int ordem) {
		super();


		this.categoria_id = categoria_id;

		this.nome = nome;
		// The where clause binds the id as a string argument, so paisId 7 is sent as "7". find
		// returns every matching row, and only the first one is used.
		List<Paises> list = Paises.find(Paises.class, "pais_id = ?", String.valueOf(paisId));
		// get(0) throws IndexOutOfBoundsException when no country has that pais_id, so an unknown
		// id makes the constructor throw rather than produce a category without a country.
		Paises pais = list.get(0);

		this.pais = pais;
		this.hint = hint;
		this.is_disponivel = is_disponivel;
		this.icon = icon;
		this.background = background;
		this.paisId = paisId;
		this.ordem = ordem;
		// Sets 0 explicitly, the same value an int field already holds by default; the
		// Paises-based constructors without an is_new argument rely on that default instead.
		this.is_new=0;
	}
	
	
	
	/**
	 * Used for entries without a hint or is_new: hint becomes "" and is_new keeps its default 0.
	 * paisId is copied from the given row, so a null pais throws NullPointerException at that
	 * step.
	 */
	public Categorias(Context context, int categoria_id, String nome,
			Paises pais, int is_disponivel, int icon, int background, int ordem) {
		super();


		this.categoria_id = categoria_id;

		this.nome = nome;


		this.pais = pais;
		this.hint = "";
		this.is_disponivel = is_disponivel;
		this.icon = icon;
		this.background = background;
		// Copies the country's pais_id into the ignored field, keeping it consistent with pais for
		// objects built here.
		this.paisId = pais.getPais_id();
		this.ordem = ordem;
	}
	/**
	 * Same as the eight-argument form but with is_new supplied. Java picks this overload over the
	 * hint variant when the fifth argument is an int, for example (…, pais, 1, icon, color, 1, 1).
	 */
	public Categorias(Context context, int categoria_id, String nome,
					  Paises pais, int is_disponivel, int icon, int background, int ordem, int is_new) {
		super();


		this.categoria_id = categoria_id;

		this.nome = nome;


		this.pais = pais;
		this.hint = "";
		this.is_disponivel = is_disponivel;
		this.icon = icon;
		this.background = background;
		this.paisId = pais.getPais_id();
		this.ordem = ordem;
		this.is_new = is_new;
	}

	/**
	 * Chosen when the fifth argument is a String hint, for example (…, pais, "", 1, icon, color,
	 * 1); is_new keeps its default 0.
	 */
	public Categorias(Context context, int categoria_id, String nome,
			Paises pais, String hint, int is_disponivel, int icon,
			int background, int ordem) {
		super();


		this.categoria_id = categoria_id;

		this.nome = nome;


		this.pais = pais;
		this.hint = hint;
		this.is_disponivel = is_disponivel;
		this.icon = icon;
		this.background = background;
		this.paisId = pais.getPais_id();
		this.ordem = ordem;
	}
	/**
	 * Full form taking both hint and is_new. The list entries that pass "" and a trailing 1, such
	 * as the Cryptocurrencies rows, come through here.
	 */
	public Categorias(Context context, int categoria_id, String nome,
					  Paises pais, String hint, int is_disponivel, int icon,
					  int background, int ordem, int is_new) {
		super();
		Paises.listAll(Paises.class);

		this.categoria_id = categoria_id;

		this.nome = nome;


		this.pais = pais;
		this.hint = hint;
		this.is_disponivel = is_disponivel;
		this.icon = icon;
		this.background = background;
		this.paisId = pais.getPais_id();
		this.ordem = ordem;
		this.is_new = is_new;
	}

	// Cycles through the four card background colours
	public static int getColor(int i) {
		// Java's % keeps the sign of the dividend, so only non-negative i reaches one of these
		// four branches. Example: getColor(5) has 5 % 4 == 1 and returns the second value;
		// getColor(34) has 34 % 4 == 2 and returns the third.
		if (i % 4 == 0)return 2131034133;
		if (i% 4 == 1)return 2131034113;
		if (i% 4 == 2)return 2131034112;
		if (i% 4 == 3)return 2131034132;
		// Reached only for negative i; for example -1 % 4 is -1 and matches no branch. The 999
		// entries in every list pass this same value directly as their background.
		return 2131034130;
	}
	public int getBackground() {
		return background;
	}

	public int getCategoria_id() {
		return categoria_id;
	}

	public String getHint() {
		return hint;
	}

	public int getIcon() {
		return icon;
	}

	/**
	 * Returns the raw int flag (0 or 1 in the seeded data), not a boolean.
	 */
	public int getIs_disponivel() {
		return is_disponivel;
	}

	public String getNome() {
		return nome;
	}

	public int getOrdem() {
		return ordem;
	}

	public Paises getPais() {
		return pais;
	}
	/**
	 * Returns the stored int rather than a boolean; callers compare it themselves.
	 */
	public int isNew() {
		return is_new;
	}
	public void setBackground(int background) {
		this.background = background;
	}

	public void setCategoria_id(int categoria_id) {
		this.categoria_id = categoria_id;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setIs_disponivel(int is_disponivel) {
		this.is_disponivel = is_disponivel;
	}

	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	/**
	 * Only replaces the stored country row; the ignored paisId field is left as it was, so the two
	 * can differ after this call.
	 */
	public void setPais(Paises pais) {
		this.pais = pais;
	}

	/**
	 * Builds the Mexico rows in display order, passing each entry's list position to getColor so
	 * backgrounds repeat every four entries. The 999 entry skips an index, so the cycle continues
	 * across it unbroken.
	 */
	private ArrayList<Categorias> loadMexicoCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();
		// The eight-argument form stores hint "" and is_new 0. Example: getColor(0) gives the
		// first colour, and entry 176 with getColor(1) gives the second.
		listCategorias.add(new Categorias(context, 175, "Marcas Mexicanas y Mundialmente", pais, 1, 2131165194, getColor(0), 1));
		listCategorias.add(new Categorias(context, 176, "Dulces y Frituras", pais, 0, 2131165288, getColor(1), 1));
		listCategorias.add(new Categorias(context, 177, "Famosos", pais, 0, 2131165239, getColor(2), 1));
		listCategorias.add(new Categorias(context, 178, "Canciones Famosas", pais, 1, 2131165272, getColor(3), 1));
		listCategorias.add(new Categorias(context, 179, "Equipos de F\u00fatbol", pais, 0, 2131165289, getColor(4), 1));
		listCategorias.add(new Categorias(context, 180, "Figuras Historicas", pais, 1, 2131165260, getColor(5), 1));
		listCategorias.add(new Categorias(context, 181, "Peliculas Mexicanas y Hollywood", pais, 1, 2131165240, getColor(6), 1));
		listCategorias.add(new Categorias(context, 182, "Cantantes y Bandas", pais, 0, 2131165272, getColor(7), 1));
		listCategorias.add(new Categorias(context, 183, "Atracciones Tur\u00edsticas", pais, 0, 2131165281, getColor(8), 1));
		listCategorias.add(new Categorias(context, 185, "Youtubers (Mexicanos y Mundialmente)", pais, 1, 2131165304, getColor(9), 1));
		listCategorias.add(new Categorias(context, 184, "Platillos T\u00edpicos", pais, 1, 2131165294, getColor(10), 1));
		// Every list has one 999 entry. It uses a fixed background instead of a getColor index,
		// and is_disponivel 0.
		listCategorias.add(new Categorias(context, 999, "Surtido", pais, "", 0, 2131165283, 2131034130, 1));
		// From here the entries pass "" as hint explicitly, which stores the same value as the
		// eight-argument form used above.
		listCategorias.add(new Categorias(context, 105, "Expresiones", pais, "", 1, 2131165234, getColor(11), 1));
		listCategorias.add(new Categorias(context, 97, "Acci\u00f3n", pais, "", 0, 2131165184, getColor(12), 1));
		listCategorias.add(new Categorias(context, 89, "Animales", pais, "", 1, 2131165185, getColor(13), 1));
		listCategorias.add(new Categorias(context, 4, "Pokemon", pais, "", 1, 2131165282, getColor(14), 1));
		listCategorias.add(new Categorias(context, 114, "Glee", pais, "", 1, 2131165247, getColor(15), 1));
		listCategorias.add(new Categorias(context, 119, "Supernatural", pais, "", 1, 2131165292, getColor(16), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes ", pais, "", 0, 2131165231, getColor(17), 1));
		listCategorias.add(new Categorias(context, 110, "Anime", pais, "", 0, 2131165186, getColor(18), 1));
		listCategorias.add(new Categorias(context, 103, "Harry Potter", pais, "", 0, 2131165252, getColor(19), 1));
		listCategorias.add(new Categorias(context, 109, "Biblia", pais, "", 0, 2131165193, getColor(20), 1));
		listCategorias.add(new Categorias(context, 100, "Colores", pais, "", 1, 2131165206, getColor(21), 1));
		listCategorias.add(new Categorias(context, 102, "Herramientas", pais, "", 1, 2131165295, getColor(22), 1));
		listCategorias.add(new Categorias(context, 101, "Monstruos", pais, "", 0, 2131165268, getColor(23), 1));
		listCategorias.add(new Categorias(context, 99, "Capitales del Mundo", pais, "", 1, 2131165198, getColor(24), 1));
		listCategorias.add(new Categorias(context, 95, "Pa\u00edses", pais, "", 0, 2131165227, getColor(25), 1));
		listCategorias.add(new Categorias(context, 94, "Frutas", pais, "", 1, 2131165244, getColor(26), 1));
		// Passes both "" and a trailing 1, so the full constructor sets is_new to 1 for this entry
		// only in this list.
		listCategorias.add(new Categorias(context, 161, "Cryptocurrencies", pais, "", 1, 2131165228, getColor(27), 1, 1));
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, "", 1, 2131165245, getColor(28), 1));
		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(29), 1));
		listCategorias.add(new Categorias(context, 57, "Simpsons", pais, "", 1, 2131165287, getColor(30), 1));
		listCategorias.add(new Categorias(context, 80, "LoL Campeones ", pais, "", 0, 2131165264, getColor(31), 1));
		listCategorias.add(new Categorias(context, 33, "Games", pais, "", 1, 2131165246, getColor(32), 1));
		listCategorias.add(new Categorias(context, 46, "Villanos", pais, "", 0, 2131165302, getColor(33), 1));
		listCategorias.add(new Categorias(context, 44, "H\u00e9roes", pais, "", 1, 2131165255, getColor(34), 1));

		// Returns a fresh list that the caller appends to listAll; nothing in this method stores
		// rows.
		return listCategorias;
	}

	/**
	 * Builds the Bulgaria rows, each with an explicit "" hint, with getColor indexes running 0 to
	 * 37 in list order and the 999 entry last.
	 */
	private ArrayList<Categorias> loadBulgariaCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();
		listCategorias.add(new Categorias(context, 63, "\u0416\u0438\u0432\u043e\u0442\u043d\u0438", pais, "", 1, 2131165185, getColor(0), 1));
		listCategorias.add(new Categorias(context, 64, "\u041d\u0430\u043f\u0440\u0430\u0432\u0438 \u0433\u043e", pais, "", 0, 2131165184, getColor(1), 1));
		listCategorias.add(new Categorias(context, 66, "\u0418\u0437\u0440\u0430\u0437\u044f\u0432\u0430\u043d\u0435", pais, "", 0, 2131165234, getColor(2), 1));
		listCategorias.add(new Categorias(context, 6, "\u0410\u043d\u0438\u043c\u0430\u0446\u0438\u0438", pais, "", 1, 2131165229, getColor(3), 1));

		listCategorias.add(new Categorias(context, 4, "\u041f\u043e\u043a\u0435\u043c\u043e\u043d", pais, "", 1, 2131165282, getColor(4), 1));
		// This list uses ids 115 and 118 for these titles, while the Mexico, Espanha and Argentina
		// lists use 114 and 119, so the same title can carry different ids per country.
		listCategorias.add(new Categorias(context, 115, "Glee", pais, "", 1, 2131165247, getColor(5), 1));

		listCategorias.add(new Categorias(context, 118, "Supernatural", pais, "", 1, 2131165292, getColor(6), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes", pais, "", 0, 2131165231, getColor(7), 1));
		listCategorias.add(new Categorias(context, 110, "\u0410\u043d\u0438\u043c\u0435", pais, "", 0, 2131165186, getColor(8), 1));

		listCategorias.add(new Categorias(context, 78, "Harry Potter", pais, "", 0, 2131165252, getColor(9), 1));
		listCategorias.add(new Categorias(context, 7, "\u0414\u0438\u0441\u043d\u0438 \u0424\u0438\u043b\u043c\u0438", pais, "", 1, 2131165263, getColor(10), 1));
		listCategorias.add(new Categorias(context, 108, "\u0411\u0438\u0431\u043b\u0438\u044f", pais, "", 0, 2131165193, getColor(11), 1));
		listCategorias.add(new Categorias(context, 65, "\u0426\u0432\u044f\u0442", pais, "", 1, 2131165206, getColor(12), 1));
		listCategorias.add(new Categorias(context, 11, "\u0418\u0437\u0432\u0435\u0441\u0442\u043d\u0438 \u041b\u0438\u0447\u043d\u043e\u0441\u0442\u0438", pais, "", 1, 2131165239, getColor(13), 1));
		listCategorias.add(new Categorias(context, 13, "\u0421\u0435\u0440\u0438\u0430\u043b\u0438", pais, "", 1, 2131165285, getColor(14), 1));
		listCategorias.add(new Categorias(context, 15, "\u0424\u0438\u043b\u043c\u0438", pais, "", 1, 2131165240, getColor(15), 1));
		listCategorias.add(new Categorias(context, 67, "\u041f\u0440\u0435\u0434\u043c\u0435\u0442\u0438", pais, "", 1, 2131165278, getColor(16), 1));

		listCategorias.add(new Categorias(context, 68, "\u0421\u043f\u043e\u0440\u0442\u043e\u0432\u0435", pais, "", 0, 2131165290, getColor(17), 1));
		listCategorias.add(new Categorias(context, 69, "\u041f\u043b\u043e\u0434\u043e\u0432\u0435", pais, "", 1, 2131165244, getColor(18), 1));
		listCategorias.add(new Categorias(context, 70, "\u0414\u044a\u0440\u0436\u0430\u0432\u0438", pais, "", 0, 2131165227, getColor(19), 1));
		listCategorias.add(new Categorias(context, 71, "\u0421\u0442\u043e\u043b\u0438\u0446\u0438", pais, "", 1, 2131165198, getColor(20), 1));

		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(21), 1));
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, "", 1, 2131165245, getColor(22), 1));
		listCategorias.add(new Categorias(context, 57, "\u0421\u0438\u043c\u043f\u0441\u044a\u043d\u0441", pais, "", 1, 2131165287, getColor(23), 1));

		listCategorias.add(new Categorias(context, 72, "\u041f\u0440\u043e\u0444\u0435\u0441\u0438\u0438", pais, "", 1, 2131165262, getColor(24), 1));
		listCategorias.add(new Categorias(context, 27, "\u0414\u0435\u0442\u0441\u043a\u0438 \u0418\u0433\u0440\u0438", pais, "", 1, 2131165201, getColor(25), 1));
		listCategorias.add(new Categorias(context, 31, "\u0418\u0437\u0432\u0435\u0441\u0442\u043d\u0438 \u041c\u0430\u0440\u043a\u0438", pais, "", 0, 2131165194, getColor(26), 1));

		listCategorias.add(new Categorias(context, 33, "\u0418\u0433\u0440\u0438", pais, "", 1, 2131165246, getColor(27), 1));
		listCategorias.add(new Categorias(context, 80, "LoL Champions", pais, "", 0, 2131165264, getColor(28), 1));

		listCategorias.add(new Categorias(context, 35, "#GoogleTrends", pais, "", 1, 2131165248, getColor(29), 1));
		listCategorias.add(new Categorias(context, 36, "\u0418\u0437\u0432\u0435\u0441\u0442\u043d\u0438 \u041a\u043e\u043b\u0438", pais, "", 0, 2131165199, getColor(30), 1));
		listCategorias.add(new Categorias(context, 73, "\u0425\u0440\u0430\u043d\u0430", pais, "", 0, 2131165241, getColor(31), 1));
		listCategorias.add(new Categorias(context, 74, "\u0418\u0437\u0432\u0435\u0441\u0442\u043d\u0438 \u0411\u044a\u043b\u0433\u0430\u0440\u0438", pais, "", 1, 2131165260, getColor(32), 1));

		listCategorias.add(new Categorias(context, 75, "\u0424\u0443\u0442\u0431\u043e\u043b", pais, "", 1, 2131165303, getColor(33), 1));
		listCategorias.add(new Categorias(context, 44, "\u0413\u0435\u0440\u043e\u0438", pais, "", 1, 2131165255, getColor(34), 1));
		listCategorias.add(new Categorias(context, 46, "\u0417\u043b\u043e\u0434\u0435\u0438", pais, "", 0, 2131165302, getColor(35), 1));

		listCategorias.add(new Categorias(context, 76, "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438 \u041f\u0435\u0441\u043d\u0438", pais, "", 1, 2131165271, getColor(36), 1));
		listCategorias.add(new Categorias(context, 52, "\u0418\u0437\u0432\u0435\u0441\u0442\u043d\u0438 \u041f\u0435\u0441\u043d\u0438", pais, "", 1, 2131165272, getColor(37), 1));

		// The 999 entry is appended after every indexed entry here, so it follows getColor(37) and
		// does not shift any other entry's colour.
		listCategorias.add(new Categorias(context, 999, "\u0421\u043b\u0443\u0447\u0430\u0439\u043d\u0430 \u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f", pais, "", 0, 2131165283, 2131034130, 1));

		return listCategorias;
	}

	/**
	 * Builds the Espanha rows. The 999 entry comes first and carries no index, so the next entry
	 * still starts at getColor(0).
	 */
	private ArrayList<Categorias> loadEspanhaCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();

		listCategorias.add(new Categorias(context, 999, "Aleatorio", pais, "", 0, 2131165283, 2131034130, 1));

		// Ids 211 to 225 use the full constructor with a trailing 1, so each of them is stored
		// with is_new 1.
		listCategorias.add(new Categorias(context, 211, "Actores y Actrices", pais, "", 1, 2131165239, getColor(0), 1, 1));
		listCategorias.add(new Categorias(context, 212, "Series TV Infantiles", pais, "", 1, 2131165263, getColor(1), 1, 1));
		listCategorias.add(new Categorias(context, 213, "Postres y Dulces", pais, "", 1, 2131165241, getColor(2), 1, 1));
		listCategorias.add(new Categorias(context, 214, "Marcas Famosas", pais, "", 0, 2131165194, getColor(3), 1, 1));
		listCategorias.add(new Categorias(context, 215, "Pel\u00edculas", pais, "", 1, 2131165240, getColor(4), 1, 1));
		listCategorias.add(new Categorias(context, 216, "Comidas", pais, "", 1, 2131165241, getColor(5), 1, 1));
		listCategorias.add(new Categorias(context, 217, "En la casa", pais, "", 0, 2131165256, getColor(6), 1, 1));
		listCategorias.add(new Categorias(context, 218, "En la calle", pais, "", 1, 2131165278, getColor(7), 1, 1));
		listCategorias.add(new Categorias(context, 219, "Profesiones", pais, "", 0, 2131165262, getColor(8), 1, 1));
		listCategorias.add(new Categorias(context, 220, "M\u00fasica, Bandas y Artistas", pais, "", 1, 2131165191, getColor(9), 1, 1));
		listCategorias.add(new Categorias(context, 221, "De Vacaciones", pais, "", 1, 2131165299, getColor(10), 1, 1));
		listCategorias.add(new Categorias(context, 222, "Concursos TV Espa\u00f1a", pais, "", 1, 2131165285, getColor(11), 1, 1));
		listCategorias.add(new Categorias(context, 223, "Deportes", pais, "", 0, 2131165290, getColor(12), 1, 1));
		listCategorias.add(new Categorias(context, 224, "Cuentos Infantiles", pais, "", 1, 2131165263, getColor(13), 1, 1));
		listCategorias.add(new Categorias(context, 225, "Qu\u00e9 visitar en el mundo", pais, "", 0, 2131165227, getColor(14), 1, 1));

		// Id 226 drops the trailing argument and goes through the hint constructor, so its is_new
		// stays 0 even though it sits next to the flagged block.
		listCategorias.add(new Categorias(context, 226, "Series de TV", pais, "", 0, 2131165285, getColor(15), 1));


		// The rest of this list repeats ids used by other countries' builders (105, 97, 89, 4 and
		// so on), each stored again as a separate row linked to this pais.
		listCategorias.add(new Categorias(context, 105, "Expresiones", pais, "", 0, 2131165234, getColor(16), 1));
		listCategorias.add(new Categorias(context, 97, "Acci\u00f3n", pais, "", 1, 2131165184, getColor(17), 1));
		listCategorias.add(new Categorias(context, 89, "Animales", pais, "", 1, 2131165185, getColor(18), 1));
		listCategorias.add(new Categorias(context, 4, "Pokemon", pais, "", 1, 2131165282, getColor(19), 1));

		listCategorias.add(new Categorias(context, 114, "Glee", pais, "", 1, 2131165247, getColor(20), 1));
		listCategorias.add(new Categorias(context, 119, "Supernatural", pais, "", 1, 2131165292, getColor(21), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes ", pais, "", 0, 2131165231, getColor(22), 1));

		listCategorias.add(new Categorias(context, 110, "Anime", pais, "", 0, 2131165186, getColor(23), 1));
		listCategorias.add(new Categorias(context, 103, "Harry Potter", pais, "", 0, 2131165252, getColor(24), 1));
		listCategorias.add(new Categorias(context, 109, "Biblia", pais, "", 0, 2131165193, getColor(25), 1));
		listCategorias.add(new Categorias(context, 100, "Colores", pais, "", 1, 2131165206, getColor(26), 1));
		listCategorias.add(new Categorias(context, 102, "Herramientas", pais, "", 1, 2131165295, getColor(27), 1));

		listCategorias.add(new Categorias(context, 101, "Monstruos", pais, "", 0, 2131165268, getColor(28), 1));
		listCategorias.add(new Categorias(context, 99, "Capitales del Mundo", pais, "", 1, 2131165198, getColor(29), 1));
		listCategorias.add(new Categorias(context, 95, "Pa\u00edses", pais, "", 0, 2131165227, getColor(30), 1));
		listCategorias.add(new Categorias(context, 94, "Frutas", pais, "", 1, 2131165244, getColor(31), 1));
		listCategorias.add(new Categorias(context, 161, "Cryptocurrencies", pais, "", 1, 2131165228, getColor(32), 1, 1));
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, "", 1, 2131165245, getColor(33), 1));

		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(34), 1));
		listCategorias.add(new Categorias(context, 57, "Simpsons", pais, "", 1, 2131165287, getColor(35), 1));
		listCategorias.add(new Categorias(context, 80, "LoL Campeones ", pais, "", 0, 2131165264, getColor(36), 1));
		listCategorias.add(new Categorias(context, 33, "Games", pais, "", 1, 2131165246, getColor(37), 1));
		listCategorias.add(new Categorias(context, 46, "Villanos", pais, "", 0, 2131165302, getColor(38), 1));
		listCategorias.add(new Categorias(context, 44, "H\u00e9roes", pais, "", 1, 2131165255, getColor(39), 1));

		return listCategorias;
	}

	/**
	 * Builds the Franca rows with getColor indexes 0 to 24 and the 999 entry last. Each entry
	 * passes an explicit "" hint, so is_new is 0 throughout.
	 */
	private ArrayList<Categorias> loadFrancaCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();

		listCategorias.add(new Categorias(context, 139, "Animaux", pais, "", 1, 2131165185, getColor(0), 1));
		listCategorias.add(new Categorias(context, 145, "Action", pais, "", 0, 2131165184, getColor(1), 1));
		listCategorias.add(new Categorias(context, 146, "Sentiment", pais, "", 0, 2131165234, getColor(2), 1));

		listCategorias.add(new Categorias(context, 115, "Glee", pais, "", 1, 2131165247, getColor(3), 1));
		listCategorias.add(new Categorias(context, 118, "Supernatural", pais, "", 1, 2131165292, getColor(4), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes ", pais, "", 0, 2131165231, getColor(5), 1));
		listCategorias.add(new Categorias(context, 78, "Harry Potter", pais, "", 0, 2131165252, getColor(6), 1));
		listCategorias.add(new Categorias(context, 149, "Piratas", pais, "", 1, 2131165280, getColor(7), 1));
		listCategorias.add(new Categorias(context, 150, "Outils", pais, "", 1, 2131165295, getColor(8), 1));
		listCategorias.add(new Categorias(context, 148, "Couleur", pais, "", 1, 2131165206, getColor(9), 1));
		listCategorias.add(new Categorias(context, 11, "C\u00e9l\u00e9brit\u00e9s", pais, "", 1, 2131165239, getColor(10), 1));
		listCategorias.add(new Categorias(context, 15, "Films", pais, "", 1, 2131165240, getColor(11), 1));
		// Shares its icon value with id 15 just above; icons are plain ints, and nothing requires
		// them to differ between entries.
		listCategorias.add(new Categorias(context, 154, "Filmes Fran\u00e7ais", pais, "", 1, 2131165240, getColor(12), 1));
		listCategorias.add(new Categorias(context, 140, "Objets", pais, "", 1, 2131165278, getColor(13), 1));
		listCategorias.add(new Categorias(context, 141, "Sports", pais, "", 0, 2131165290, getColor(14), 1));
		listCategorias.add(new Categorias(context, 142, "Fruits", pais, "", 1, 2131165244, getColor(15), 1));
		listCategorias.add(new Categorias(context, 143, "Pays", pais, "", 0, 2131165227, getColor(16), 1));
		listCategorias.add(new Categorias(context, 147, "Capitals des Pays", pais, "", 1, 2131165198, getColor(17), 1));
		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(18), 1));
		listCategorias.add(new Categorias(context, 57, "Simpsons", pais, "", 1, 2131165287, getColor(19), 1));
		listCategorias.add(new Categorias(context, 144, "Emploi", pais, "", 1, 2131165262, getColor(20), 1));
		listCategorias.add(new Categorias(context, 151, "Marque des Voitures", pais, "", 0, 2131165199, getColor(21), 1));
		listCategorias.add(new Categorias(context, 153, "Anatomie humaine", pais, "", 0, 2131165257, getColor(22), 1));
		listCategorias.add(new Categorias(context, 52, "Musik", pais, "", 1, 2131165272, getColor(23), 1));
		listCategorias.add(new Categorias(context, 152, "Musiciens Fran\u00e7ais", pais, "", 1, 2131165272, getColor(24), 1));
		// The 999 entry again uses the fixed background and 0 for is_disponivel, and it is placed
		// after every indexed entry.
		listCategorias.add(new Categorias(context, 999, "Al\u00e9atoire", pais, "", 0, 2131165283, 2131034130, 1));



		return listCategorias;
	}
	/**
	 * Builds the Thailand rows, mixing the eight-argument form and the explicit-hint form; both
	 * store hint "" and is_new 0, so the mix does not change the stored data.
	 */
	private ArrayList<Categorias> loadThailandCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();

		listCategorias.add(new Categorias(context, 186, "\u0e2d\u0e32\u0e2b\u0e32\u0e23", pais, 1, 2131165241, getColor(0), 1));
		listCategorias.add(new Categorias(context, 187, "\u0e2a\u0e16\u0e32\u0e19\u0e17\u0e35\u0e17\u0e48\u0e2d\u0e07\u0e40\u0e17\u0e35\u0e48\u0e22\u0e27", pais, 1, 2131165281, getColor(1), 1));
		listCategorias.add(new Categorias(context, 188, "\u0e14\u0e32\u0e23\u0e32/\u0e04\u0e19\u0e14\u0e31\u0e07", pais, 0, 2131165239, getColor(2), 1));
		listCategorias.add(new Categorias(context, 189, "\u0e2a\u0e34\u0e48\u0e07\u0e02\u0e2d\u0e07", pais, 1, 2131165278, getColor(3), 1));
		// The 999 entry sits between getColor(3) and getColor(4), so entry 190 gets getColor(4); 4
		// % 4 == 0 gives the same colour as entry 186.
		listCategorias.add(new Categorias(context, 999, "\u0e1a\u0e31\u0e07\u0e40\u0e2d\u0e34\u0e0d", pais, "", 0, 2131165283, 2131034130, 1));
		listCategorias.add(new Categorias(context, 190, "\u0e41\u0e1a\u0e23\u0e19\u0e14\u0e4c\u0e14\u0e31\u0e07", pais, 1, 2131165194, getColor(4), 1));
		listCategorias.add(new Categorias(context, 191, "\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23", pais, 1, 2131165200, getColor(5), 1));
		listCategorias.add(new Categorias(context, 192, "\u0e19\u0e31\u0e01\u0e23\u0e49\u0e2d\u0e07 \u0e27\u0e07\u0e14\u0e19\u0e15\u0e23\u0e35", pais, 0, 2131165191, getColor(6), 1));
		listCategorias.add(new Categorias(context, 193, "\u0e40\u0e25\u0e35\u0e22\u0e19\u0e41\u0e1a\u0e1a\u0e17\u0e48\u0e32\u0e17\u0e32\u0e07", pais, 0, 2131165184, getColor(7), 1));
		listCategorias.add(new Categorias(context, 194, "\u0e20\u0e32\u0e2b\u0e19\u0e30", pais, 1, 2131165197, getColor(8), 1));
		listCategorias.add(new Categorias(context, 195, "\u0e01\u0e35\u0e2c\u0e32", pais, 1, 2131165290, getColor(9), 1));
		listCategorias.add(new Categorias(context, 196, "\u0e2a\u0e16\u0e32\u0e19\u0e35\u0e1a\u0e35\u0e17\u0e35\u0e40\u0e2d\u0e2a \u0e40\u0e2d\u0e21\u0e2d\u0e32\u0e23\u0e4c\u0e17\u0e35", pais, 1, 2131165266, getColor(10), 1));
		listCategorias.add(new Categorias(context, 197, "\u0e01\u0e23\u0e38\u0e07\u0e40\u0e17\u0e1e\u0e21\u0e2b\u0e32\u0e19\u0e04\u0e23", pais, 1, 2131165281, getColor(11), 1));

		// Game of Thrones, The Walking Dead and Pokemon keep the ids 59, 55 and 4 used in several
		// other lists, so they are repeated here as rows of this country.
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, "", 1, 2131165245, getColor(12), 1));
		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(13), 1));
		listCategorias.add(new Categorias(context, 44, "\u0e27\u0e35\u0e23\u0e1a\u0e38\u0e23\u0e38\u0e29", pais, 1, 2131165255, getColor(14), 1));
		listCategorias.add(new Categorias(context, 46, "\u0e04\u0e19\u0e23\u0e49\u0e32\u0e22", pais, 0, 2131165302, getColor(15), 1));
		listCategorias.add(new Categorias(context, 4, "Pokemon", pais, "", 1, 2131165282, getColor(16), 1));

		return listCategorias;
	}

	
	/**
	 * Builds the Argentina rows with getColor indexes 0 to 36. The 999 entry sits after index 9,
	 * so entry 172 continues with getColor(10).
	 */
	private ArrayList<Categorias> loadArgentinaCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();
		listCategorias.add(new Categorias(context, 163, "Ciudades Argentinas", pais, 1, 2131165198, getColor(0), 1));
		listCategorias.add(new Categorias(context, 164, "Autos", pais, 1, 2131165199, getColor(1), 1));
		listCategorias.add(new Categorias(context, 165, "Pel\u00edculas", pais, 0, 2131165240, getColor(2), 1));
		listCategorias.add(new Categorias(context, 166, "Comidas", pais, 0, 2131165241, getColor(3), 1));
		listCategorias.add(new Categorias(context, 167, "Bandas de M\u00fasica", pais, 1, 2131165191, getColor(4), 1));
		listCategorias.add(new Categorias(context, 168, "\u00cddolos Musicales", pais, 1, 2131165272, getColor(5), 1));
		listCategorias.add(new Categorias(context, 169, "Objetos", pais, 1, 2131165278, getColor(6), 1));
		listCategorias.add(new Categorias(context, 170, "Pol\u00edticos", pais, 0, 2131165260, getColor(7), 1));
		listCategorias.add(new Categorias(context, 171, "Jugadores de F\u00fatbol", pais, 1, 2131165289, getColor(8), 1));
		// Uses the explicit-hint form while the neighbouring entries use the eight-argument form;
		// both store hint "".
		listCategorias.add(new Categorias(context, 156, "Equipo de F\u00fatbol (Argentina)", pais, "", 1, 2131165289, getColor(9), 1));
		listCategorias.add(new Categorias(context, 999, "Surtido", pais, "", 0, 2131165283, 2131034130, 1));
		listCategorias.add(new Categorias(context, 172, "Calles de Buenos Aires", pais, 1, 2131165281, getColor(10), 1));
		listCategorias.add(new Categorias(context, 173, "Programas de Televisi\u00f3n", pais, 0, 2131165285, getColor(11), 1));
		listCategorias.add(new Categorias(context, 174, "Famosos Televisi\u00f3n y Cine", pais, 1, 2131165239, getColor(12), 1));
		listCategorias.add(new Categorias(context, 105, "Expresiones", pais, "", 0, 2131165234, getColor(13), 1));
		listCategorias.add(new Categorias(context, 97, "Acci\u00f3n", pais, "", 1, 2131165184, getColor(14), 1));
		listCategorias.add(new Categorias(context, 89, "Animales", pais, "", 1, 2131165185, getColor(15), 1));
		listCategorias.add(new Categorias(context, 4, "Pokemon", pais, "", 1, 2131165282, getColor(16), 1));
		listCategorias.add(new Categorias(context, 114, "Glee", pais, "", 1, 2131165247, getColor(17), 1));
		listCategorias.add(new Categorias(context, 119, "Supernatural", pais, "", 1, 2131165292, getColor(18), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes ", pais, "", 0, 2131165231, getColor(19), 1));
		listCategorias.add(new Categorias(context, 110, "Anime", pais, "", 0, 2131165186, getColor(20), 1));
		listCategorias.add(new Categorias(context, 103, "Harry Potter", pais, "", 0, 2131165252, getColor(21), 1));
		listCategorias.add(new Categorias(context, 109, "Biblia", pais, "", 0, 2131165193, getColor(22), 1));
		listCategorias.add(new Categorias(context, 100, "Colores", pais, "", 1, 2131165206, getColor(23), 1));
		listCategorias.add(new Categorias(context, 102, "Herramientas", pais, "", 1, 2131165295, getColor(24), 1));
		listCategorias.add(new Categorias(context, 101, "Monstruos", pais, "", 0, 2131165268, getColor(25), 1));
		listCategorias.add(new Categorias(context, 99, "Capitales del Mundo", pais, "", 1, 2131165198, getColor(26), 1));
		listCategorias.add(new Categorias(context, 95, "Pa\u00edses", pais, "", 0, 2131165227, getColor(27), 1));
		listCategorias.add(new Categorias(context, 94, "Frutas", pais, "", 1, 2131165244, getColor(28), 1));
		// Id 161 is flagged with is_new 1 through the full constructor here, as in the other lists
		// that carry it.
		listCategorias.add(new Categorias(context, 161, "Cryptocurrencies", pais, "", 1, 2131165228, getColor(29), 1, 1));
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, "", 1, 2131165245, getColor(30), 1));
		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(31), 1));
		listCategorias.add(new Categorias(context, 57, "Simpsons", pais, "", 1, 2131165287, getColor(32), 1));
		listCategorias.add(new Categorias(context, 80, "LoL Campeones ", pais, "", 0, 2131165264, getColor(33), 1));
		listCategorias.add(new Categorias(context, 33, "Games", pais, "", 1, 2131165246, getColor(34), 1));
		listCategorias.add(new Categorias(context, 46, "Villanos", pais, "", 0, 2131165302, getColor(35), 1));
		listCategorias.add(new Categorias(context, 44, "H\u00e9roes", pais, "", 1, 2131165255, getColor(36), 1));
		return listCategorias;
	}


	/**
	 * Builds the Russia rows, all with an explicit "" hint, with getColor indexes 0 to 24 in order
	 * and the 999 entry last.
	 */
	private ArrayList<Categorias> loadRussiaCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();
	
		listCategorias.add(new Categorias(context, 121, "\u0416\u0418\u0412\u041e\u0422\u041d\u042b\u0415", pais, "", 1, 2131165185, getColor(0), 1));
		listCategorias.add(new Categorias(context, 136, "\u041c\u0443\u0437\u044b\u043a\u0430\u043b\u044c\u043d\u044b\u0435 \u0438\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442\u044b", pais, "", 1, 2131165257, getColor(1), 1));
		listCategorias.add(new Categorias(context, 127, "\u0414\u0435\u0439\u0441\u0442\u0432\u0438\u0435", pais, "", 0, 2131165184, getColor(2), 1));
		listCategorias.add(new Categorias(context, 128, "\u0412\u044b\u0440\u0430\u0436\u0435\u043d\u0438\u0435 \u044d\u043c\u043e\u0446\u0438\u0439", pais, "", 0, 2131165234, getColor(3), 1));

		listCategorias.add(new Categorias(context, 115, "Glee", pais, "", 1, 2131165247, getColor(4), 1));
		listCategorias.add(new Categorias(context, 118, "Supernatural", pais, "", 1, 2131165292, getColor(5), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes ", pais, "", 0, 2131165231, getColor(6), 1));
		listCategorias.add(new Categorias(context, 78, "Harry Potter", pais, "", 0, 2131165252, getColor(7), 1));

		listCategorias.add(new Categorias(context, 131, "\u041f\u0438\u0440\u0430\u0442\u044b", pais, "", 1, 2131165280, getColor(8), 1));
		listCategorias.add(new Categorias(context, 132, "\u0418\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442\u044b", pais, "", 1, 2131165295, getColor(9), 1));

		listCategorias.add(new Categorias(context, 130, "\u0426\u0432\u0435\u0442", pais, "", 1, 2131165206, getColor(10), 1));
		listCategorias.add(new Categorias(context, 138, "\u0417\u043d\u0430\u043c\u0435\u043d\u0438\u0442\u043e\u0441\u0442\u0438", pais, "", 1, 2131165239, getColor(11), 1));
		listCategorias.add(new Categorias(context, 137, "\u0422\u0435\u043b\u0435\u0448\u043e\u0443 \u0438 \u0444\u0438\u043b\u044c\u043c\u044b", pais, "", 1, 2131165285, getColor(12), 1));
		// Id 15 also appears in the USA and Franca lists; the stored rows differ only in their
		// country link and the other fields passed here.
		listCategorias.add(new Categorias(context, 15, "\u041a\u0438\u043d\u043e", pais, "", 1, 2131165240, getColor(13), 1));

		listCategorias.add(new Categorias(context, 122, "\u041e\u0411\u042a\u0415\u041a\u0422\u042b", pais, "", 1, 2131165278, getColor(14), 1));
		listCategorias.add(new Categorias(context, 123, "\u0421\u041f\u041e\u0420\u0422", pais, "", 0, 2131165290, getColor(15), 1));
		listCategorias.add(new Categorias(context, 124, "\u0424\u0440\u0443\u043a\u0442\u044b", pais, "", 1, 2131165244, getColor(16), 1));
		listCategorias.add(new Categorias(context, 125, "\u0421\u0442\u0440\u0430\u043d\u044b", pais, "", 0, 2131165227, getColor(17), 1));
		listCategorias.add(new Categorias(context, 129, "\u0421\u0442\u043e\u043b\u0438\u0446\u044b \u043c\u0438\u0440\u0430", pais, "", 1, 2131165198, getColor(18), 1));

		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(19), 1));
		listCategorias.add(new Categorias(context, 57, "Simpsons", pais, "", 1, 2131165287, getColor(20), 1));


		listCategorias.add(new Categorias(context, 126, "\u041f\u0440\u043e\u0444\u0435\u0441\u0441\u0438\u0438", pais, "", 1, 2131165262, getColor(21), 1));
		listCategorias.add(new Categorias(context, 133, "\u0415\u0434\u0430", pais, "", 0, 2131165241, getColor(22), 1));
		listCategorias.add(new Categorias(context, 134, "\u0422\u0435\u043b\u043e", pais, "", 0, 2131165257, getColor(23), 1));
		listCategorias.add(new Categorias(context, 135, "\u043c\u0443\u0437\u044b\u043a\u0430", pais, "", 1, 2131165272, getColor(24), 1));


		// The 999 entry here matches the other lists: fixed background, icon value shared by all
		// 999 entries, and 0 for is_disponivel.
		listCategorias.add(new Categorias(context, 999, "A\u043b\u0435\u0430\u0442\u043e\u0440\u043d\u044b\u0439", pais, "", 0, 2131165283, 2131034130, 1));

		return listCategorias;
	}
	
	/**
	 * Rebuilds both tables from scratch on each call, so calling it again replaces the rows
	 * instead of adding to them. It runs queries and a transaction synchronously on the calling
	 * thread.
	 */
	public static void loadTable(Context context) {


		try {

			// Categories are removed before countries. Any exception from either delete is
			// ignored, so a failing delete does not stop the reload that follows.
			deleteAll(Categorias.class);
			Paises.deleteAll(Paises.class);


		}catch (Exception e){
		}


		// Collects every country's rows so they can be written in one saveInTx call at the end.
		ArrayList<Categorias> listAll=new ArrayList<>();
		// Declared outside the try so that both the try and the catch can assign all ten; the
		// compiler accepts their later use because each path assigns every one of them.
		Paises brasil,usa,bulgaria,espanha,russia,franca,argentina,mexico,vietnam,tailandia;

		try {
			// Country rows must exist before the lookups below, because each one takes get(0) from
			// a find result.
			Paises.loadTable(context);
			 // `1 + ""` turns the id into the String argument find expects. An empty result makes
			 // get(0) throw and sends control to the catch block.
			 brasil = Paises.find(Paises.class, "pais_id = ?", 1 + "").get(0);
			 usa = Paises.find(Paises.class, "pais_id = ?", 2 + "").get(0);
			 bulgaria = Paises.find(Paises.class, "pais_id = ?", 3 + "").get(0);
			espanha = Paises.find(Paises.class, "pais_id = ?", 4 + "").get(0);
			 russia = Paises.find(Paises.class, "pais_id = ?", 5 + "").get(0);
			franca = Paises.find(Paises.class, "pais_id = ?", 6 + "").get(0);
			 argentina = Paises.find(Paises.class, "pais_id = ?", 7 + "").get(0);
			 mexico = Paises.find(Paises.class, "pais_id = ?", 8 + "").get(0);
			 vietnam = Paises.find(Paises.class, "pais_id = ?", 9 + "").get(0);
			 tailandia = Paises.find(Paises.class, "pais_id = ?", 10 + "").get(0);

		}catch (Exception e){
			// The catch repeats the country load and all ten lookups once. Any exception here
			// propagates out of loadTable after the tables were already emptied, and no categories
			// are saved.
			Paises.loadTable(context);
			 brasil = Paises.find(Paises.class, "pais_id = ?", 1 + "").get(0);
			 usa = Paises.find(Paises.class, "pais_id = ?", 2 + "").get(0);
			 bulgaria = Paises.find(Paises.class, "pais_id = ?", 3 + "").get(0);
			espanha = Paises.find(Paises.class, "pais_id = ?", 4 + "").get(0);
			 russia = Paises.find(Paises.class, "pais_id = ?", 5 + "").get(0);
			franca = Paises.find(Paises.class, "pais_id = ?", 6 + "").get(0);
			 argentina = Paises.find(Paises.class, "pais_id = ?", 7 + "").get(0);
			 mexico = Paises.find(Paises.class, "pais_id = ?", 8 + "").get(0);
			 vietnam = Paises.find(Paises.class, "pais_id = ?", 9 + "").get(0);
			 tailandia = Paises.find(Paises.class, "pais_id = ?", 10 + "").get(0);

		}


		// The list builders are private instance methods, so this throwaway instance exists only
		// to call them; it is never saved itself.
		Categorias categorias = new Categorias();
		// The append order sets the order in which rows are handed to saveInTx: Brasil, USA,
		// Bulgaria, Espanha, Russia, Franca, Argentina, Mexico, Vietnam, Thailand.
		listAll.addAll(categorias.loadBrasilCategorias(context, brasil));
		listAll.addAll(categorias.loadUSACategorias(context, usa));
		listAll.addAll(categorias.loadBulgariaCategorias(context, bulgaria));
		listAll.addAll(categorias.loadEspanhaCategorias(context, espanha));
		listAll.addAll(categorias.loadRussiaCategorias(context, russia));
		listAll.addAll(categorias.loadFrancaCategorias(context, franca));
		listAll.addAll(categorias.loadArgentinaCategorias(context, argentina));
		listAll.addAll(categorias.loadMexicoCategorias(context, mexico));
		listAll.addAll(categorias.loadVietnamCategorias(context, vietnam));
		listAll.addAll(categorias.loadThailandCategorias(context, tailandia));


		// Persists every collected row inside one database transaction, so the categories are
		// written together rather than one commit per row.
		Categorias.saveInTx(listAll);

	}

	/**
	 * Builds the Vietnam rows, mostly through the eight-argument form, with getColor indexes 0 to
	 * 18 and the 999 entry after index 2.
	 */
	private ArrayList<Categorias> loadVietnamCategorias(Context context,
			Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();

		//vietnamese categories
		listCategorias.add(new Categorias(context, 198, "Bi\u1ec3u th\u1ee9c", pais, 1, 2131165234, getColor(0), 1));
		listCategorias.add(new Categorias(context, 199, "Th\u1ee9c \u0103n \u0111i\u1ec3n h\u00ecnh", pais, 1, 2131165241, getColor(1), 1));
		listCategorias.add(new Categorias(context, 200, "\u0110i\u1ec3m du l\u1ecbch", pais, 1, 2131165281, getColor(2), 1));

		// Placing the 999 entry here does not consume an index, so entry 201 continues with
		// getColor(3).
		listCategorias.add(new Categorias(context, 999, "Ng\u1eabu nhi\u00ean", pais, "", 0, 2131165283, 2131034130, 1));

		listCategorias.add(new Categorias(context, 201, "Ng\u01b0\u1eddi n\u1ed5i ti\u1ebfng", pais, 1, 2131165239, getColor(3), 1));
		listCategorias.add(new Categorias(context, 202, "C\u00e1c \u0111\u1ed1i t\u01b0\u1ee3ng", pais, 1, 2131165278, getColor(4), 1));
		listCategorias.add(new Categorias(context, 203, "Nh\u00e3n hi\u1ec7u", pais, 1, 2131165194, getColor(5), 1));
		listCategorias.add(new Categorias(context, 204, "Nh\u00e2n v\u1eadt", pais, 1, 2131165200, getColor(6), 1));
		listCategorias.add(new Categorias(context, 205, "Ban nh\u1ea1c", pais, 0, 2131165191, getColor(7), 1));

		listCategorias.add(new Categorias(context, 206, "ch\u01b0\u01a1ng tr\u00ecnh tivi", pais, 1, 2131165285, getColor(8), 1));


		listCategorias.add(new Categorias(context, 207, "Ho\u1ea1t \u0111\u1ed9ng", pais, 1, 2131165184, getColor(9), 1));

		listCategorias.add(new Categorias(context, 208, "Th\u01b0\u01a1ng hi\u1ec7u \u00f4 t\u00f4", pais, 1, 2131165199, getColor(10), 1));
		listCategorias.add(new Categorias(context, 209, "B\u00f3ng \u0111\u00e1", pais, 0, 2131165289, getColor(11), 1));
		listCategorias.add(new Categorias(context, 210, "Xe m\u00e1y", pais, 1, 2131165270, getColor(12), 1));
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, "", 1, 2131165245, getColor(13), 1));
		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, "", 0, 2131165296, getColor(14), 1));


		// Id 227 uses the explicit-hint form with is_disponivel 0 and appears only in this list.
		listCategorias.add(new Categorias(context, 227, "H\u00e0nh \u0111\u1ed9ng", pais, "", 0, 2131165184, getColor(15), 1));
		listCategorias.add(new Categorias(context, 44, "Anh h\u00f9ng", pais, 1, 2131165255, getColor(16), 1));
		listCategorias.add(new Categorias(context, 46, "Ng\u01b0\u01a1\u0340i xo\u0309 la\u0341", pais, 0, 2131165302, getColor(17), 1));
		listCategorias.add(new Categorias(context, 4, "Pokemon", pais, "", 1, 2131165282, getColor(18), 1));

		return listCategorias;

	}

	/**
	 * Builds the USA rows with the eight-argument form, so each gets hint "", and with getColor
	 * indexes 0 to 42 and the 999 entry last.
	 */
	private ArrayList<Categorias> loadUSACategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<Categorias>();
		listCategorias.add(new Categorias(context, 2, "Animals", pais, 1, 2131165185, getColor(0), 1));
		listCategorias.add(new Categorias(context, 81, "Christmas", pais, 1, 2131165202, getColor(1), 1));
		listCategorias.add(new Categorias(context, 155, "Halloween", pais, 0, 2131165251, getColor(2), 1));
		listCategorias.add(new Categorias(context, 160, "Youtubers", pais, 1, 2131165304, getColor(3), 1));
		listCategorias.add(new Categorias(context, 29, "Act it Out", pais, 0, 2131165184, getColor(4), 1));
		listCategorias.add(new Categorias(context, 48, "Expressions", pais, 0, 2131165234, getColor(5), 1));
		listCategorias.add(new Categorias(context, 4, "Pokemon", pais, 1, 2131165282, getColor(6), 1));
		listCategorias.add(new Categorias(context, 115, "Glee", pais, 1, 2131165247, getColor(7), 1));
		listCategorias.add(new Categorias(context, 118, "Supernatural", pais, 1, 2131165292, getColor(8), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes ", pais, 0, 2131165231, getColor(9), 1));
		listCategorias.add(new Categorias(context, 110, "Anime", pais, 0, 2131165186, getColor(10), 1));
		listCategorias.add(new Categorias(context, 7, "Kids Movies", pais, 1, 2131165263, getColor(11), 1));
		listCategorias.add(new Categorias(context, 83, "Pirates ", pais, 1, 2131165280, getColor(12), 1));
		listCategorias.add(new Categorias(context, 78, "Harry Potter", pais, 0, 2131165252, getColor(13), 1));
		listCategorias.add(new Categorias(context, 107, "Bible", pais, 0, 2131165193, getColor(14), 1));
		listCategorias.add(new Categorias(context, 85, "Monsters", pais, 0, 2131165268, getColor(15), 1));
		listCategorias.add(new Categorias(context, 87, "Tools ", pais, 1, 2131165295, getColor(16), 1));
		listCategorias.add(new Categorias(context, 61, "Colors", pais, 1, 2131165206, getColor(17), 1));
		listCategorias.add(new Categorias(context, 11, "Celebrities", pais, 1, 2131165239, getColor(18), 1));
		listCategorias.add(new Categorias(context, 13, "TV Series", pais, 1, 2131165285, getColor(19), 1));
		listCategorias.add(new Categorias(context, 15, "Movies", pais, 1, 2131165240, getColor(20), 1));
		listCategorias.add(new Categorias(context, 18, "Objects", pais, 1, 2131165278, getColor(21), 1));
		listCategorias.add(new Categorias(context, 19, "Sports", pais, 0, 2131165290, getColor(22), 1));
		listCategorias.add(new Categorias(context, 21, "Fruits", pais, 1, 2131165244, getColor(23), 1));
		listCategorias.add(new Categorias(context, 23, "Countries", pais, 0, 2131165227, getColor(24), 1));
		listCategorias.add(new Categorias(context, 53, "World Capitals", pais, 1, 2131165198, getColor(25), 1));
		listCategorias.add(new Categorias(context, 55, "The Walking Dead", pais, 0, 2131165296, getColor(26), 1));
		listCategorias.add(new Categorias(context, 59, "Game of Thrones", pais, 1, 2131165245, getColor(27), 1));
		// The only entry in this list built with the is_new argument, giving id 161 the value 1.
		listCategorias.add(new Categorias(context, 161, "Cryptocurrencies", pais, 1, 2131165228, getColor(28), 1, 1));
		listCategorias.add(new Categorias(context, 57, "Simpsons", pais, 1, 2131165287, getColor(29), 1));
		listCategorias.add(new Categorias(context, 25, "Jobs", pais, 1, 2131165262, getColor(30), 1));
		listCategorias.add(new Categorias(context, 27, "Children's Games", pais, 1, 2131165201, getColor(31), 1));
		listCategorias.add(new Categorias(context, 31, "Famous Brands", pais, 0, 2131165194, getColor(32), 1));
		listCategorias.add(new Categorias(context, 33, "Games", pais, 1, 2131165246, getColor(33), 1));
		listCategorias.add(new Categorias(context, 80, "LoL Champions ", pais, 0, 2131165264, getColor(34), 1));
		listCategorias.add(new Categorias(context, 36, "Famous Cars", pais, 0, 2131165199, getColor(35), 1));
		listCategorias.add(new Categorias(context, 38, "Food", pais, 0, 2131165241, getColor(36), 1));
		listCategorias.add(new Categorias(context, 39, "Influential Americans", pais, 1, 2131165259, getColor(37), 1));
		listCategorias.add(new Categorias(context, 40, "Football", pais, 1, 2131165242, getColor(38), 1));
		listCategorias.add(new Categorias(context, 44, "Heroes", pais, 1, 2131165255, getColor(39), 1));
		listCategorias.add(new Categorias(context, 46, "Villains", pais, 0, 2131165302, getColor(40), 1));
		listCategorias.add(new Categorias(context, 50, "Movies Songs", pais, 1, 2131165271, getColor(41), 1));
		listCategorias.add(new Categorias(context, 52, "Famous Songs", pais, 1, 2131165272, getColor(42), 1));
		// Even the 999 entry here uses the eight-argument form, but the fixed background and 0 for
		// is_disponivel match the 999 entries of the other lists.
		listCategorias.add(new Categorias(context, 999, "Random", pais, 0, 2131165283, 2131034130, 1));



		return listCategorias;
	}

	/**
	 * Builds the Brasil rows, the largest list, with getColor indexes 0 to 46 and the 999 entry
	 * last. Entries with a trailing ",1" go through the is_new constructor.
	 */
	private ArrayList<Categorias> loadBrasilCategorias(Context context, Paises pais) {
		ArrayList<Categorias> listCategorias = new ArrayList<>();


		listCategorias.add(new Categorias(context, 1, "Animais", pais, 1, 2131165185, getColor(0), 1));
		listCategorias.add(new Categorias(context, 82, "Natal", pais, 1, 2131165202, getColor(1), 1));
		listCategorias.add(new Categorias(context, 157, "Roupas", pais, 1, 2131165204, getColor(2), 1));

		// The two-int ending (…, getColor(3), 1, 1) selects the is_new overload, so ids 159 and
		// 162 are stored with is_new 1.
		listCategorias.add(new Categorias(context, 159, "Youtubers", pais, 1, 2131165304, getColor(3), 1,1));
		listCategorias.add(new Categorias(context, 162, "Partes do Corpo", pais, 1, 2131165257, getColor(4), 1,1));
		listCategorias.add(new Categorias(context, 30, "A\u00e7\u00e3o", pais, 0, 2131165184, getColor(5), 1));

		listCategorias.add(new Categorias(context, 47, "Express\u00f5es", pais, 0, 2131165234, getColor(6), 1));
		listCategorias.add(new Categorias(context, 5, "Desenho Animado", pais, 1, 2131165229, getColor(7), 1));
		listCategorias.add(new Categorias(context, 158, "Utens\u00edlios De Cozinha", pais, 1, 2131165298, getColor(8), 1));

		// This list uses its own ids for several shared titles, such as 3 for Pokemon where the
		// other lists use 4, and 56, 60 and 58 instead of 55, 59 and 57.
		listCategorias.add(new Categorias(context, 3, "Pokemon", pais, 1, 2131165282, getColor(9), 1));
		listCategorias.add(new Categorias(context, 116, "Glee", pais, 1, 2131165247, getColor(10), 1));
		listCategorias.add(new Categorias(context, 117, "Supernatural", pais, 1, 2131165292, getColor(11), 1));
		listCategorias.add(new Categorias(context, 113, "Dota 2 Heroes", pais, 0, 2131165231, getColor(12), 1));
		listCategorias.add(new Categorias(context, 110, "Anime", pais, 0, 2131165186, getColor(13), 1));

		listCategorias.add(new Categorias(context, 79, "Harry Potter", pais, 0, 2131165252, getColor(14), 1));
		listCategorias.add(new Categorias(context, 8, "Filmes de Crian\u00e7a", pais, 1, 2131165263, getColor(15), 1));
		listCategorias.add(new Categorias(context, 84, "Piratas", pais, 1, 2131165280, getColor(16), 1));
		listCategorias.add(new Categorias(context, 106, "B\u00edblia", pais, 0, 2131165193, getColor(17), 1));

		listCategorias.add(new Categorias(context, 86, "Monstros", pais, 0, 2131165268, getColor(18), 1));
		listCategorias.add(new Categorias(context, 88, "Ferramentas", pais, 1, 2131165295, getColor(19), 1));
		listCategorias.add(new Categorias(context, 62, "Cores", pais, 1, 2131165206, getColor(20), 1));
		listCategorias.add(new Categorias(context, 120, "Times de Futebol", pais, 0, 2131165303, getColor(21), 1));

		listCategorias.add(new Categorias(context, 112, "Capitais do Brasil", pais, 1, 2131165198, getColor(22), 1));
		listCategorias.add(new Categorias(context, 9, "Novelas", pais, 1, 2131165277, getColor(23), 1));
		listCategorias.add(new Categorias(context, 10, "Famosos do Brasil", pais, 1, 2131165239, getColor(24), 1));
		listCategorias.add(new Categorias(context, 12, "Famosos do Mundo", pais, 1, 2131165239, getColor(25), 1));
		listCategorias.add(new Categorias(context, 14, "Seriados", pais, 1, 2131165285, getColor(26), 1));

		listCategorias.add(new Categorias(context, 16, "Filmes", pais, 1, 2131165240, getColor(27), 1));
		listCategorias.add(new Categorias(context, 17, "Objetos", pais, 1, 2131165278, getColor(28), 1));
		listCategorias.add(new Categorias(context, 20, "Esportes", pais, 0, 2131165290, getColor(29), 1));
		listCategorias.add(new Categorias(context, 22, "Frutas", pais, 1, 2131165244, getColor(30), 1));
		listCategorias.add(new Categorias(context, 24, "Pa\u00edses", pais, 0, 2131165227, getColor(31), 1));

		listCategorias.add(new Categorias(context, 54, "Capitais do Mundo", pais, 1, 2131165198, getColor(32), 1));
		listCategorias.add(new Categorias(context, 56, "The Walking Dead", pais, 0, 2131165296, getColor(33), 1));
		listCategorias.add(new Categorias(context, 60, "Game of Thrones", pais, 1, 2131165245, getColor(34), 1));
		listCategorias.add(new Categorias(context, 161, "CryptoMoeda", pais, 1, 2131165228, getColor(35), 1,1));
		listCategorias.add(new Categorias(context, 58, "Simpsons", pais, 1, 2131165287, getColor(36), 1));

		listCategorias.add(new Categorias(context, 26, "Profiss\u00f5es", pais, 1, 2131165262, getColor(37), 1));
		listCategorias.add(new Categorias(context, 28, "Brincadeiras", pais, 1, 2131165201, getColor(38), 1));
		listCategorias.add(new Categorias(context, 32, "Marcas", pais, 0, 2131165194, getColor(39), 1));
		listCategorias.add(new Categorias(context, 34, "Jogos", pais, 1, 2131165246, getColor(40), 1));

		listCategorias.add(new Categorias(context, 80, "LoL Campe\u00f5es", pais, 0, 2131165264, getColor(41), 1));
		// Shows that is_new and is_disponivel are set independently: this entry has is_new 1 while
		// is_disponivel is 0.
		listCategorias.add(new Categorias(context, 37, "Carros", pais, 0, 2131165199, getColor(42), 1,1));


		listCategorias.add(new Categorias(context, 43, "Her\u00f3is", pais, 1, 2131165255, getColor(43), 1));
		listCategorias.add(new Categorias(context, 45, "Vill\u00f5es", pais, 0, 2131165302, getColor(44), 1));


		listCategorias.add(new Categorias(context, 49, "M\u00fasicas de Filmes", pais, 1, 2131165271, getColor(45), 1));
		listCategorias.add(new Categorias(context, 51, "M\u00fasicas Internacionais", pais, 1, 2131165272, getColor(46), 1));

		// The closing 999 entry follows getColor(46), so adding an entry before it means passing
		// getColor(47) to keep the colour cycle in order.
		listCategorias.add(new Categorias(context, 999, "Aleat\u00f3rio", pais, 0, 2131165283, 2131034130, 1));

		return listCategorias;
	}

	
}
