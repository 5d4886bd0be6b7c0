/*
 * The result of MainActivity's notification permission request, in the Kotlin function type that
 * PermissionRequester.requestPermissions takes: whether all were granted and the answer a
 * permission. The main screen goes on either way; without the permission notifications simply do
 * not show. id is the caller's number for the callback and plays no part.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionCallback implements Function2<Boolean, Map<String, Boolean>, Unit> {

    public PermissionCallback(int id) {
    }

    @Override
    public final Unit invoke(Boolean allGranted, Map<String, Boolean> results) {
        return Unit.INSTANCE;
    }
}
