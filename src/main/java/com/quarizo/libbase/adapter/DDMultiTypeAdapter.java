package com.quarizo.libbase.adapter;

/**
 * Multi-type list adapter; see {@link MultiTypeAdapter}.
 */
public class DDMultiTypeAdapter extends MultiTypeAdapter {
}
