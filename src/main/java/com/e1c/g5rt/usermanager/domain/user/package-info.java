@ParametersAreNonnullByDefault
package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.annotations.ParametersAreNonnullByDefault;
