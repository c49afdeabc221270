/**
 * Stand-in for the 1C module com.e1c.g5i18n: localizable message interfaces with their Russian texts.
 */
module com.e1c.g5i18n {
    exports com.e1c.g5.i18n;
}
