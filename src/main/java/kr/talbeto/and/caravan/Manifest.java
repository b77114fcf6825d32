/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package kr.talbeto.and.caravan;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "kr.talbeto.and.caravan.permission.C2D_MESSAGE";
  }
}
