/**
 * Declares this package and marks it with ParametersAreNonnullByDefault from com.e1c.annotations.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.domain.userpasswords;

import com.e1c.annotations.ParametersAreNonnullByDefault;
