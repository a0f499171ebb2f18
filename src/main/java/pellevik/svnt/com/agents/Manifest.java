/*
 * Exposes the app's custom push-message permission name as a compile-time string constant.
 */
package pellevik.svnt.com.agents;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "pellevik.svnt.com.agents.permission.JPUSH_MESSAGE";
  }
}
