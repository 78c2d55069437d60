package androidx.databinding;

// Normally generated in the app; DataBindingUtil creates it with new and it lists the app's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Builds the merged mapper through which DataBindingUtil resolves this app's layouts.
   */
  DataBinderMapperImpl() {
    // Registers the app's mapper so the app's own layouts can be resolved.
    addMapper(new com.ixtalin.ixtalin.DataBinderMapperImpl());
  }
}
