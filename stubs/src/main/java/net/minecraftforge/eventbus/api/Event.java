// Stand-in for Forge 47's Event: only what is called.
package net.minecraftforge.eventbus.api;

/**
 * Has no cancellation or result, unlike Forge's Event.
 */
public class Event {}
