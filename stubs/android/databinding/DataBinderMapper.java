// Stands in for the mapper the data-binding compiler generates for the app (android.databinding
// library 1.3.1 needs it but does not ship it). It finds a layout's binding class by the
// compiler's naming rule: layout "share_dialog" -> ShareDialogBinding in <module>.databinding, for
// the modules whose bindings are in the tree, and builds it with its (component, root) constructor.
package android.databinding;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    /** Modules with generated bindings in the tree. */
    private static final String[] MODULES = {
            "com.luojilab.share",
            "com.quarizo.componentanswer",
            "com.quarizo.componentservice",
            "com.quarizo.comppassport",
            "com.quarizo.comppet",
            "com.quarizo.ddcourse",
            "com.quarizo.feature.home",
            "com.quarizo.guide",
            "com.quarizo.juvenile",
            "com.quarizo.libbase",
    };

    /**
     * Layouts whose binding class is not named by the rule but by the layout itself
     * (<data class="...">): layout name -> binding class simple name.
     */
    private static final Map<String, String> CUSTOM_CLASS_NAMES = new java.util.HashMap<>();

    static {
        CUSTOM_CLASS_NAMES.put("activity_v2_sms", "ActivitySmsBinding");
        CUSTOM_CLASS_NAMES.put("activity_register_guide_1", "RegisterGuide1Binding");
        CUSTOM_CLASS_NAMES.put("activity_register_guide_2", "RegisterGuide2Binding");
        CUSTOM_CLASS_NAMES.put("activity_dd_newbie_benefit", "GuideRecyclerBinding");
        CUSTOM_CLASS_NAMES.put("dd_answer_activity_result", "ScoreBarBinding");
        CUSTOM_CLASS_NAMES.put("activity_dd_pet_supernatant", "PetSupernatantBinding");
        CUSTOM_CLASS_NAMES.put("item_pet_skill_item", "ItemPetSkillBinding");
    }

    private static final Map<String, Constructor<?>> constructors = new ConcurrentHashMap<>();

    public DataBinderMapper() {
    }

    /**
     * Binds by turning the layout's name into a binding class name at run time, where the
     * generated mapper switches on known layout ids.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name;
        try {
            name = view.getResources().getResourceEntryName(layoutId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        Constructor<?> constructor = findConstructor(name);
        if (constructor == null) {
            return null;
        }
        try {
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind layout " + name, e);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Binds only the first view, unlike the generated mapper, which passes the whole array to
        // a merge layout's binding.
        return views == null || views.length == 0 ? null : getDataBinder(bindingComponent, views[0], layoutId);
    }

    /** Layout id for a root tag "layout/name_0". */
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        String name = tag.substring("layout/".length());
        int underscore = name.lastIndexOf('_');
        if (underscore > 0) {
            name = name.substring(0, underscore);
        }
        for (String module : MODULES) {
            try {
                return Class.forName(module + ".R$layout").getField(name).getInt(null);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        // Always null in this stub, where the generated mapper returns the BR field name for the
        // id.
        return null;
    }

    private static Constructor<?> findConstructor(String layoutName) {
        Constructor<?> cached = constructors.get(layoutName);
        if (cached != null) {
            return cached;
        }
        String simpleName = CUSTOM_CLASS_NAMES.containsKey(layoutName)
                ? CUSTOM_CLASS_NAMES.get(layoutName) : bindingName(layoutName);
        for (String module : MODULES) {
            try {
                Class<?> c = Class.forName(module + ".databinding." + simpleName);
                Constructor<?> constructor = c.getConstructor(DataBindingComponent.class, View.class);
                constructors.put(layoutName, constructor);
                return constructor;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    private static String bindingName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        boolean upper = true;
        for (char ch : layoutName.toCharArray()) {
            if (ch == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return sb.append("Binding").toString();
    }
}
