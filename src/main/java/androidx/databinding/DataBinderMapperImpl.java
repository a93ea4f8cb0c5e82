package androidx.databinding;

/**
 * The app's binder mapper that DataBindingUtil loads; the data-binding layouts are the analytics SDK's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * DataBindingUtil loads this class by name; adding the SDK's mapper lets its layouts bind.
     */
    DataBinderMapperImpl() {
        addMapper(new com.cytarix.analytics.DataBinderMapperImpl());
    }
}
