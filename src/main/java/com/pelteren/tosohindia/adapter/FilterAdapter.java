/*
 * Shows a checkable list of types, each row with the type's name, a product count and a checkbox,
 * and tracks which type names are checked. RecyclerView calls onCreateViewHolder, which inflates a
 * row into a FilterViewHolder, and onBindViewHolder, which fills the row through bindType. Each
 * checkbox change adds or removes the row's type name in selectedTypes and then hands the whole
 * list to the listener. Selection is keyed by name rather than by position, so it survives row
 * recycling.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.callback.BrandSelectionListener;
import com.pelteren.tosohindia.model.Type;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    
    private List<Type> types;
    private Activity activity;
    private BrandSelectionListener listener;

    /**
     * Names of the checked types, shared by every row's listener; the same list object is passed
     * to the listener on each change. Two types with the same name share one checked state, and
     * unchecking removes only the first matching entry.
     */
    private ArrayList<String> selectedTypes = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createFilterViewHolder is the only place holders are made and
        // there is a single view type.
        bindType((FilterViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }


    /**
     * Looks up the name, count and checkbox views once per inflated row, so binds can reuse them.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder{

        private TextView name;
        private TextView count;
        private CheckBox checkBox;

        public FilterViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            count = (TextView)itemView.findViewById(R.id.count);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }


        public TextView getName() {
            return name;
        }

        public TextView getCount() {
            return count;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }
    }

    /**
     * The list is stored without copying, so the caller's later changes to it appear here after a
     * redraw.
     */
    public FilterAdapter(List<Type> types, Activity activity, BrandSelectionListener listener) {
        this.types = types;
        this.activity = activity;
        this.listener = listener;
    }


    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_item, parent, false);
        return new FilterViewHolder(view);
    }



    public void bindType(final FilterViewHolder viewHolder, int position) {

        Context context = viewHolder.itemView.getContext();

        final Type type = types.get(position);

        viewHolder.getName().setText(type.getTypeName());

        // The count text is the add_count string resource formatted with the type's product count.
        viewHolder.getCount().setText(activity.getResources().getString(R.string.add_count, type.getProductCount()));

        // The box shows whether this type is selected; the previous bind's listener is removed
        // first so that setting it reports nothing. The new listener then reports only this type.
        viewHolder.getCheckBox().setOnCheckedChangeListener(null);
        viewHolder.getCheckBox().setChecked(selectedTypes.contains(type.getTypeName()));
        viewHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String typeName = type.getTypeName();
                if (isChecked) {
                    selectedTypes.add(typeName);
                } else {
                    selectedTypes.remove(typeName);
                }

                // The listener gets the full current selection after every single toggle, not just
                // the toggled name.
                listener.onTypesSelected(selectedTypes);
            }
        });

    }

    @Override
    public int getItemCount() {
        return types.size();
    }

}
