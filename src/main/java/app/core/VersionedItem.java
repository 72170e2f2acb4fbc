/*
 * API model that reports its own length in bytes.
 */
package app.core;

public interface VersionedItem extends ApiModel {

    int getByteLength();
}
