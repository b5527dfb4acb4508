package com.example.yelomerchantappp.database;

/**
 * Marks the classes that pick a notification sound for a push's socket_type.
 */
public interface NotificationSoundConstant {
}
