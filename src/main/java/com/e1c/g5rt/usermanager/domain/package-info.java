/**
 * Declares parameters in this package non-null by default through the package annotation.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.domain;

import com.e1c.annotations.ParametersAreNonnullByDefault;
