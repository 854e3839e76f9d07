/*
 * Stand-in for the phone's content handler API (JSR 211): the game only checks that this type is
 * present before it offers in-app purchases.
 */
package javax.microedition.content;

/**
 * Declares no method, unlike the JSR 211 interface, which has invocationRequestNotify.
 */
public interface RequestListener {
}
