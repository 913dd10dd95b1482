/*
 * Feeds a RecyclerView grid of game categories grouped into titled sections, with native ad slots
 * mixed in when ads are enabled. The constructor flattens the category list through buildItems
 * into one mixed list of section headers, Categoria objects and AdItem placeholders.
 * getItemViewType maps each entry to a code (0 header, 1 category, 2 ad), and that code picks the
 * layout, the holder and the span width. Ad slots start empty and are filled either when their
 * holder binds or when NativeAdManager calls onAdLoaded, which redraws each slot it fills.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brinevo.HeadsUpCharadas.model.Categoria;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ads.NativeAdManager;

public class CategoryAdapter extends RecyclerView.Adapter implements NativeAdManager.Listener {

    /**
     * Set once in the constructor; when true, no ad slots are built, no ad listener is registered
     * and locked categories show no play icon.
     */
    private boolean adFree;
    /**
     * Flat display list of SectionHeaderItem, Categoria and AdItem objects; adapter positions
     * index straight into it, and the click handler reads it by position.
     */
    private List items;
    /**
     * The same AdItem objects that sit in items, kept apart so onAdLoaded can visit only the ad
     * slots without scanning the whole list.
     */
    private List<AdItem> adItems = new ArrayList<>();
    private Context context;

    private OnCategoryClickListener fragment;

    public interface OnCategoryClickListener {
        void onCategoryClick(Categoria categoria, View view);
    }


    static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.section_header);
        }
        void bind(SectionHeaderItem item) {
            headerText.setText(item.title);
        }
    }

    /**
     * Holds one native ad slot; the layout's root view must itself be a NativeAdView, because the
     * constructor casts itemView to it.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView adView;
        TextView headlineText;
        ImageView iconView;
        View loadingView;
        Button callToActionButton;

        AdViewHolder(View itemView) {

            super(itemView);
            // R.layout.native_ad_item_layout
            adView = (NativeAdView) itemView;
            headlineText = itemView.findViewById(R.id.ad_headline);
            iconView = itemView.findViewById(R.id.ad_icon);
            loadingView = itemView.findViewById(R.id.ad_loading_view);
            callToActionButton = itemView.findViewById(R.id.ad_call_to_action);

            // Registering the asset views tells the NativeAdView which child shows which asset, so
            // the ad SDK can tie clicks and impressions to them.
            adView.setHeadlineView(headlineText);
            adView.setIconView(iconView);
            adView.setCallToActionView(callToActionButton);
        }

        /**
         * An empty AdItem first asks NativeAdManager for an ad, and the ad it gets stays on the
         * item, so later rebinds after scrolling reuse it instead of taking another one.
         */
        void bind(AdItem item, Context context) {

            if (item.getNativeAd() == null) {
                NativeAd nativeAd = NativeAdManager
                        .getInstance()
                        .getNativeAd(context);
                if (nativeAd != null) {
                    item.setNativeAd(nativeAd);
                }
            }

            // Set other ad assets.
            if (item.getNativeAd() != null) {
                loadingView.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);

                headlineText.setText(item.getNativeAd().getHeadline());

                if (item.getNativeAd().getIcon() != null) {
                    iconView.setImageDrawable(item.getNativeAd().getIcon().getDrawable());
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                if (item.getNativeAd().getCallToAction() != null) {
                    callToActionButton.setVisibility(View.VISIBLE);
                    callToActionButton.setText(item.getNativeAd().getCallToAction());
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    callToActionButton.setVisibility(View.INVISIBLE);
                }

                adView.setNativeAd(item.getNativeAd());

            } else {
                // No ad yet: the loading view stays up until onAdLoaded fills this item and calls
                // notifyItemChanged, which binds the holder again.
                loadingView.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            }


        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        CardView cardBackground;
        ImageView cardIcon;
        ImageView coinIcon;
        ImageView newIcon;
        TextView nameText;

        CategoryViewHolder(View itemView, OnCategoryClickListener listener) {
            super(itemView);

             cardBackground = itemView.findViewById(R.id.cardBackground);
             cardIcon = itemView.findViewById(R.id.cardIcon);
             coinIcon = itemView.findViewById(R.id.coinIcon);
             newIcon = itemView.findViewById(R.id.newIcon);
             nameText = itemView.findViewById(R.id.cardName);


            // The position is read at click time rather than captured here, because one holder is
            // reused for many positions; NO_POSITION means the item was removed or its layout is
            // pending, so the tap is dropped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        CategoryAdapter adapter = (CategoryAdapter) getBindingAdapter();
                        if (adapter != null) {
                            Object item = adapter.items.get(position);
                            if (item instanceof Categoria) {
                                listener.onCategoryClick((Categoria) item, itemView);
                            }
                        }
                    }
                }
            });
        }

        // Bind metodo
        void bind(Categoria categoria) {

            cardIcon.setImageResource(categoria.getIcon());
            nameText.setText(categoria.getNome());

            // Colour resource id from the category's group; the random category (id 999) overrides
            // it below.
            int corID = categoria.getGroupColor();

            // categoria aleatória usa cor laranja
            if (categoria.getCategoriaId() == 999) {
                corID = R.color.laranja;
            }

            // If the id does not resolve to a colour, getColor throws and the card falls back to
            // azul instead of failing the bind.
            try {
                cardBackground.setCardBackgroundColor(itemView.getContext().getResources().getColor(corID));
            } catch (Exception e) {
                cardBackground.setCardBackgroundColor(itemView.getContext().getResources().getColor(R.color.azul));
            }


            // The play icon marks a locked category (getIsDisponivel() == 0), and only when ads are
            // enabled.
            if ((!((CategoryAdapter) getBindingAdapter()).adFree) && (categoria.getIsDisponivel()==0)) {
                coinIcon.setImageResource(R.drawable.play);
                coinIcon.setVisibility(View.VISIBLE);
            } else {
                coinIcon.setVisibility(View.GONE);
            }

            // new
            if (categoria.getIsNew() == 1)
                newIcon.setVisibility(View.VISIBLE);
            else
                newIcon.setVisibility(View.GONE);
        }
    }

    public CategoryAdapter(Context context, List items, boolean adFree, OnCategoryClickListener fragment) {
        this.context = context;

        this.adFree = adFree;

        this.fragment = fragment;

        // buildItems reads this.adFree to decide whether to add ad slots, so adFree must be
        // assigned before this call.
        this.items = buildItems(items);

        if (!adFree) {
            //Initialize the modelo and add listener to receive events
            NativeAdManager
                    .getInstance()
                    .addListener(this);
        }
    }


    /**
     * Groups categories by group name in order of first appearance, then emits for each group a
     * header, its categories and, after every second group when ads are on, one AdItem. Example:
     * group A with 3 categories and B with 2 give header A at 0, categories at 1 to 3, header B at
     * 4, categories at 5 and 6, and an ad at 7. Clearing adItems first keeps it matching only the
     * list built here.
     */
    private List buildItems(List categorias) {
        List newItems = new ArrayList<>();
        adItems.clear();


        Map groupedCategorias = new LinkedHashMap<>();
        for (Categoria categoria : (List<Categoria>) categorias) {
            String group = categoria.getGroup();
            // A null or empty group name is filed under Outros, so every category lands in some
            // section.
            if (group == null || group.isEmpty()) group = "Outros";

            if (!groupedCategorias.containsKey(group)) {
                groupedCategorias.put(group, new ArrayList<>());
            }
            ((List) groupedCategorias.get(group)).add(categoria);
        }

        // Counts sections so an ad follows sections 2, 4, 6 and so on; an odd last section gets no
        // ad after it.
        int sectionCount = 0;
        for (Object entryObj : groupedCategorias.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;

            // Add the header
            newItems.add(new SectionHeaderItem((String) entry.getKey()));

            // Add the categorias
            newItems.addAll((List) entry.getValue());

            // Add the ad
            sectionCount++;
            if (!this.adFree && sectionCount % 2 == 0) {

                AdItem adItem = new AdItem();
                // The list size is read before the add, so it is the index where the ad lands;
                // onAdLoaded passes it to notifyItemChanged().
                adItem.position = newItems.size();
                newItems.add(adItem);
                adItems.add(adItem);
            }
        }

        return newItems;
    }

    static class SectionHeaderItem {
        String title;
        SectionHeaderItem(String title) {
            this.title = title;
        }
    }

    /**
     * One ad slot: nativeAd stays null until an ad is handed over, and position is its fixed index
     * in items.
     */
    static class AdItem {
        private NativeAd nativeAd;
        int position;

        public AdItem() {
        }

        public NativeAd getNativeAd() {

            return nativeAd;
        }

        public void setNativeAd(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 0 for SectionHeaderItem, 2 for AdItem and 1 for anything else, which in items means a
     * Categoria; onCreateViewHolder and the span lookup use the same codes.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof SectionHeaderItem) {
            return 0;
        }
        if (item instanceof AdItem) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.section_header_item, parent, false);
            return new SectionHeaderViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.native_ad_item_layout, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.category_item_layout, parent, false);
            return new CategoryViewHolder(view, fragment);
        }
    }

    /**
     * Each bind casts the entry to its own kind, which holds because the holder was created for
     * the view type of that same entry.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof SectionHeaderViewHolder) {
            ((SectionHeaderViewHolder) holder).bind((SectionHeaderItem) item);
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind((Categoria) item);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((AdItem) item, context);
        }
    }

    /**
     * Walks the ad slots in list order and gives each empty one the next ad the manager hands out,
     * redrawing just that position; a slot stays empty when the manager returns null.
     */
    @Override
    public void onAdLoaded() {

        for (int i = 0; i < adItems.size(); i++) {
           AdItem adItem = adItems.get(i);
           if (adItem.getNativeAd() == null) {

               NativeAd nativeAd = NativeAdManager
                       .getInstance()
                       .getNativeAd(context);

               if (nativeAd != null) {
                   adItem.setNativeAd(nativeAd);
                   notifyItemChanged(adItem.position);
               }
           }
         }

    }

    /**
     * Headers and ad slots take 2 spans and categories 1, so in a two-column grid each header and
     * ad fills a row and categories sit two to a row.
     */
    public GridLayoutManager.SpanSizeLookup  getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int viewType = getItemViewType(position);
                if (viewType == 0 || viewType == 2) {


                    return 2;
                }
                return 1;
            }
        };
    }
}
