package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the merged mapper that the data-binding compiler generates for the app (here no
 * compiler generates it): DataBindingUtil's mapper, made of the app module's mapper
 * com.elnevio.fororderingtakeoutfood.DataBinderMapperImpl and the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String APP_PACKAGE = "com.elnevio.fororderingtakeoutfood";

    DataBinderMapperImpl() {
        // INTERIM: the app's mapper compiles only once all 38 binding classes it names exist.
        // Until then the layouts are bound by InterimMapper below. Whoever brings the app's
        // DataBinderMapperImpl into the build replaces this try block with
        //     addMapper(new com.elnevio.fororderingtakeoutfood.DataBinderMapperImpl());
        // and deletes InterimMapper.
        try {
            addMapper((DataBinderMapper) Class.forName(APP_PACKAGE + ".DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            addMapper(new InterimMapper());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * INTERIM (see above): binds a root tagged {@code layout/<name>_0} with the binding class
     * named after the layout, {@code <app>.databinding.<Name>BindingImpl}, when that class exists.
     */
    private static final class InterimMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            Object tag = view.getTag();
            if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
                return null;
            }
            StringBuilder name = new StringBuilder(APP_PACKAGE + ".databinding.");
            for (String part : layoutName((String) tag).split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                return (ViewDataBinding) Class.forName(name + "BindingImpl")
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, view);
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            try {
                return Class.forName(APP_PACKAGE + ".R$layout").getField(layoutName(tag)).getInt(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return 0;
            }
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }

        private static String layoutName(String tag) {
            return tag.substring("layout/".length(), tag.lastIndexOf('_'));
        }
    }
}
