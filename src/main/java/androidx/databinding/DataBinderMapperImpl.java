package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates. It hands every layout to the module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valtafen.android.DataBinderMapperImpl());
  }
}
