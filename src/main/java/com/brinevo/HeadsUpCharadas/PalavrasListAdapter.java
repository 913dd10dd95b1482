/*
 * Fills the end-of-round word list, colouring each word green if it was guessed or red if skipped.
 * It reads two parallel lists: word i takes its colour from status i. Rows are recycled through a
 * ViewHolder stored in each view's tag, so the TextView lookup happens only when a row is first
 * inflated.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PalavrasListAdapter extends ArrayAdapter<String> {
    private Context myContext;
    private List<String> palavras;
    private List<Boolean> palavrasStatus;

    public class ViewHolder {
        final TextView palavra;

        public ViewHolder ( View view ) {
            palavra = view.findViewById ( R.id.palavra_list );
        }
    }

    public PalavrasListAdapter(Context context, int textViewResourceId, List<String> palavras, List<Boolean> palavrasStatus) {
        super(context, textViewResourceId, palavras);
        myContext=context;
        this.palavras=palavras;
        this.palavrasStatus = palavrasStatus;

    }

    @Override
    public int getCount() {
        // The row count comes from the word list only, so palavrasStatus must be at least as long
        // or get throws at that position.
        return palavras.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = convertView;

        // Pega a palavra e seu status
        String palavraAtual= palavras.get(position);
        // The Boolean is unboxed in the if below, so a null entry would throw
        // NullPointerException.
        Boolean palavraStatus=palavrasStatus.get(position);

        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; a recycled row reuses the
        // holder saved in its tag.
        if (vi == null) {
            vi=inflater.inflate(R.layout.palavras_end_game_list_item, parent, false);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Seta a palavra
        holder.palavra.setText(palavraAtual);
        // Cor da palavra conforme o status
        if(palavraStatus)
            holder.palavra.setTextColor(myContext.getResources().getColor(R.color.verde));
        else
            holder.palavra.setTextColor(myContext.getResources().getColor(R.color.vermelho));
        return vi;
    }
}
