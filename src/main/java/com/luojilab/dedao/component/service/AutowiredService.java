package com.luojilab.dedao.component.service;

import com.luojilab.dedao.component.router.ISyringe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills a screen's @Autowired fields from the route parameters it was opened with. A screen calls
 * {@code AutowiredService.Factory.getInstance().create().autowire(this)} in onCreate; the work is
 * done by the generated {@code <Screen>$$Router$$Autowired} class beside the screen.
 */
public interface AutowiredService {

    /**
     * Suffix of the generated injector's class name.
     */
    String SUFFIX_AUTOWIRED = "$$Router$$Autowired";

    /**
     * Runs the injectors generated for the instance's class and its superclasses (each injector
     * fills the fields its own class declares), the topmost class first. A class without @Autowired
     * fields has no injector and is passed over.
     */
    void autowire(Object instance);

    /**
     * Hands out one shared DefaultAutowiredService, so its injector cache serves every caller.
     */
    class Factory {
        private static final Factory INSTANCE = new Factory();

        private final AutowiredService service = new DefaultAutowiredService();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public AutowiredService create() {
            return service;
        }
    }

    /**
     * Finds the injectors of each class once and keeps them.
     */
    class DefaultAutowiredService implements AutowiredService {
        /**
         * Per concrete class, its injectors from the topmost down. Empty lists are cached too, so
         * a class without injectors is searched only once.
         */
        private final Map<Class<?>, List<ISyringe>> syringes = new HashMap<>();

        @Override
        public void autowire(Object instance) {
            if (instance == null) {
                return;
            }
            for (ISyringe syringe : findSyringes(instance.getClass())) {
                syringe.inject(instance);
            }
        }

        private synchronized List<ISyringe> findSyringes(Class<?> targetClass) {
            List<ISyringe> found = syringes.get(targetClass);
            if (found != null) {
                return found;
            }
            found = new ArrayList<>();
            // For MyActivity extends BaseActivity extends android.app.Activity, MyActivity and
            // BaseActivity are tried and the walk stops at Activity, giving the injectors of
            // BaseActivity, then MyActivity.
            for (Class<?> c = targetClass; c != null && !isPlatformClass(c); c = c.getSuperclass()) {
                ISyringe syringe = createSyringe(c);
                if (syringe != null) {
                    // Superclass injectors run first, so a subclass injector has the last word.
                    found.add(0, syringe);
                }
            }
            syringes.put(targetClass, found);
            return found;
        }

        private static boolean isPlatformClass(Class<?> c) {
            String name = c.getName();
            // Platform and language classes never have generated injectors, so no lookup is made
            // for them.
            return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.")
                    || name.startsWith("kotlin.");
        }

        private static ISyringe createSyringe(Class<?> c) {
            try {
                // Loaded through the screen class's own loader, because the injector is generated
                // beside it.
                Class<?> syringeClass = Class.forName(c.getName() + SUFFIX_AUTOWIRED, true,
                        c.getClassLoader());
                return (ISyringe) syringeClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // A missing injector class means that class declares no @Autowired fields.
                return null;
            }
        }
    }
}
