/*
 * Nests a callback through which a dialog hands an optional table list and an optional item to
 * refresh a list adapter.
 */
package de.torlaren.others;

import android.content.DialogInterface;
import android.support.annotation.Nullable;

import de.torlaren.database.SQLiteTableSupporter;
import de.torlaren.database.TableItems;

public interface DialogListener extends DialogInterface
{
	interface OnUpdateListAdapterListener<I extends TableItems>
	{
		void updateListAdapter (@Nullable SQLiteTableSupporter<I> list, @Nullable I component);
	}
}
