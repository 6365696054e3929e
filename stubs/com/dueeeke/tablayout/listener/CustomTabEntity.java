// Stand-in for CustomTabEntity of the dueeeke tab-layout library, which is not served here.
// SystemUsesActivity only declares a list of it and calls nothing on it, so it has no members.
package com.dueeeke.tablayout.listener;

public interface CustomTabEntity {
}
