/*
 * Builds the DDService client through the repository's createService at ApiConfig.BASE_URL, and is
 * invoked lazily by ProfileRepository.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.net.ApiConfig

class DDServiceProvider(private val repo: ProfileRepository) : Function0<DDService> {
    override fun invoke(): DDService {
        return repo.createService(DDService::class.java, ApiConfig.BASE_URL)
    }
}
