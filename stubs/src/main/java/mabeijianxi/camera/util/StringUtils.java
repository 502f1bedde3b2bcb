// Stand-in for the small-video-record library's StringUtils (mabeijianxi.camera.util, not served
// by any registry here): string helpers.
package mabeijianxi.camera.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
