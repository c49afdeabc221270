/**
 * Applies the non-null-by-default parameter annotation to the whole package.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.ParametersAreNonnullByDefault;
