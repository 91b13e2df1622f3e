/*
 * Callback for an item click, passing the clicked view and its position.
 */
package com.jalritro.caicai.model;

import android.view.View;

public interface OnItemClickListener {

	public void onItemClick(View view, int position);
}
