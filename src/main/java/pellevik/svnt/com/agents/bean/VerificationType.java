/*
 * Marks a form row's field as REQUIRED or NONE, with no other states.
 */
package pellevik.svnt.com.agents.bean;

public enum VerificationType {
    REQUIRED, NONE
}
