package com.luojilab.dedao.component.activator;

/**
 * The entry point of a component: onCreate publishes the component's services and UI routes to
 * the routers, onStop withdraws them. The app creates each component's activator at start through
 * {@link com.luojilab.dedao.component.router.Router#registerComponent(String)}.
 */
public interface IActivator {

    /**
     * Pair every registration made here with its removal in onStop.
     */
    void onCreate();

    void onStop();
}
