/*
 * Holds one public no-argument method whose body is empty.
 */
package com.brinevo.HeadsUpCharadas.util;

public class PreferencesHelper {

    public void addCategoryPlayed(){
    }
}
