/*
 * Holds the app's own C2D_MESSAGE permission name as a string constant.
 */
package ixvara.gigigo.com.recreativosfranco;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "ixvara.gigigo.com.recreativosfranco.permission.C2D_MESSAGE";
    }
}
