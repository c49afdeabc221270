/**
 * Stand-in for the 1C module com.e1c.g5rt.utils.crypto: salted password and PIN hashes, and keys.
 */
module com.e1c.g5rt.utils.crypto {
    exports com.e1c.g5rt.utils.crypto;
}
