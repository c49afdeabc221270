/**
 * Stand-in for the 1C module com.e1c.g5rt.bytes.
 */
module com.e1c.g5rt.bytes {
    exports com.e1c.g5rt.bytes;
}
