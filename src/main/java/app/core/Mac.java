/*
 * Empty interface; it declares no methods, so implementers such as HmacEngine define their own.
 */
package app.core;

public interface Mac
{
}
