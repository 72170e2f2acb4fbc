// Stand-in for the androidx.databinding runtime (not served): the app-level mapper the build would generate.
package androidx.databinding;

/** Lists the app's module mappers; each adds the mappers it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obbevel.taponphone.DataBinderMapperImpl());
    }
}
