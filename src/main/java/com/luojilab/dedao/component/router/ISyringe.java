package com.luojilab.dedao.component.router;

/**
 * Fills the @Autowired fields of one screen class from its intent. Each routed screen with such
 * fields has a generated implementation named {@code <Screen>$$Router$$Autowired} beside it.
 */
public interface ISyringe {

    /**
     * Called by AutowiredService with an instance of the screen class or one of its subclasses.
     */
    void inject(Object target);
}
