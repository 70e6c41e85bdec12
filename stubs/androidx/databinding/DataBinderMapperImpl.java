package androidx.databinding;

/**
 * Stand-in for the merged mapper that the data-binding compiler generates for the app (here no
 * compiler generates it): DataBindingUtil's mapper, made of the app module's mapper
 * com.elnevio.fororderingtakeoutfood.DataBinderMapperImpl and the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elnevio.fororderingtakeoutfood.DataBinderMapperImpl());
    }
}
