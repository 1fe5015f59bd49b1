/*
 * Start keys for init; the names differ per channel, such as Appid and Appkey.
 */
package org.talvedor.sdk.base.model;

import java.util.Map;

public class InitModel {
    public Map<String, String> initMaps;
}
