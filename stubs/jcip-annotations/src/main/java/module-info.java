/**
 * Stand-in for the 1C module com.e1c.jcip.annotations. The domain module requires it but uses none of its types.
 */
module com.e1c.jcip.annotations {
}
