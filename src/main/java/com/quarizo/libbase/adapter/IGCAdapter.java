package com.quarizo.libbase.adapter;

/**
 * Multi-type list adapter; see {@link MultiTypeAdapter}.
 */
public class IGCAdapter extends MultiTypeAdapter {
}
