/*
 * Empty subclass of DGBaseAdapter that adds no members or overrides.
 */
package com.jalritro.caicai.adapter;

import com.valratro.bigdog.lib.widgets.adapter.DGBaseAdapter;

public class BaseAdapter extends DGBaseAdapter {
}
