/*
 * Callback that receives a name string when a delete is chosen.
 */
package com.garrimex.mergefile.listener;

public interface DeleteCliclListner {
    void ondeleteclick(String name);
}
