package androidx.databinding;

/**
 * Made per app by Android's data-binding build: the mapper that DataBindingUtil loads. It joins
 * the app's own mapper, which in turn names the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new id.co.velrotro.app.DataBinderMapperImpl());
  }
}
