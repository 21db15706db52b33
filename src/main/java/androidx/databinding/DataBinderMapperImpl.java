package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data-binding compiler writes in an
 * Android build: it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
   DataBinderMapperImpl() {
      addMapper(new com.zalvovik.testapp.DataBinderMapperImpl());
   }
}
