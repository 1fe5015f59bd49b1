/*
 * Carries no fields; login and reLogin callers pass a fresh instance.
 */
package org.talvedor.sdk.base.model;

public class LoginModel {
}
