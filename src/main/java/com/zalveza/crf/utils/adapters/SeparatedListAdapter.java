/*
 * Flattens several adapters into one list, each preceded by a header row. Every lookup walks the
 * sections in order, subtracting each section's size (its count plus one header) from the position
 * until the position falls inside a section. Header rows use view type 0 and are disabled, and
 * each section's own view types are shifted into a range of their own.
 */
package com.zalveza.crf.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Liste en sections : chaque section a une ligne d'en-tete (le layout headerLayout, dont la vue
 * racine est un TextView) suivie des lignes de son adapter. Les en-tetes ne sont pas cliquables.
 */
public class SeparatedListAdapter extends BaseAdapter {

	private static final int TYPE_ENTETE = 0;

	private final ArrayList<String> entetes = new ArrayList<String>();
	private final ArrayList<Adapter> sections = new ArrayList<Adapter>();
	private final LayoutInflater inflater;
	private final int headerLayout;

	public SeparatedListAdapter(Context context, int headerLayout) {
		this.inflater = LayoutInflater.from(context);
		this.headerLayout = headerLayout;
	}

	public void addSection(String entete, Adapter adapter) {
		entetes.add(entete);
		sections.add(adapter);
	}

	/**
	 * Le titre de la section pour une ligne d'en-tete, l'element de la section sinon.
	 */
	@Override
	public Object getItem(int position) {
		// Example with sections of 2 and 3 items: positions 0 to 2 belong to the first section (0
		// is its header), and 3 to 6 to the second; position 4 becomes 1 after subtracting 3 and
		// returns item 0 of the second adapter.
		for (int i = 0; i < sections.size(); i++) {
			Adapter adapter = sections.get(i);
			int taille = adapter.getCount() + 1;
			if (position == 0) {
				return entetes.get(i);
			}
			if (position < taille) {
				return adapter.getItem(position - 1);
			}
			position -= taille;
		}
		// A position at or past getCount yields null rather than throwing.
		return null;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// Starts at 1 for the shared header type, then reserves each section's full type count, so
		// the range matches the offsets used in getItemViewType.
		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		// Section types start at 1. If the first section has 2 view types, the second section's
		// type 0 is reported as 3.
		int type = 1;
		for (Adapter adapter : sections) {
			int taille = adapter.getCount() + 1;
			if (position == 0) {
				return TYPE_ENTETE;
			}
			if (position < taille) {
				return type + adapter.getItemViewType(position - 1);
			}
			position -= taille;
			type += adapter.getViewTypeCount();
		}
		// A position past the end gets -1, Adapter.IGNORE_ITEM_VIEW_TYPE.
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the end get -1, so they count as enabled.
		return getItemViewType(position) != TYPE_ENTETE;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (int i = 0; i < sections.size(); i++) {
			Adapter adapter = sections.get(i);
			int taille = adapter.getCount() + 1;
			if (position == 0) {
				// A recycled view offered for a header position has the header type, so it is an
				// earlier inflated header; the cast relies on headerLayout's root being a
				// TextView.
				TextView entete = (TextView) convertView;
				if (entete == null) {
					entete = (TextView) inflater.inflate(headerLayout, parent, false);
				}
				entete.setText(entetes.get(i));
				return entete;
			}
			if (position < taille) {
				// The section adapter gets its own index, and a recycled view chosen by the
				// shifted view type, which came from this same adapter.
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= taille;
		}
		return null;
	}

}
