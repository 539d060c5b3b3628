/*
 * Builds the ProfileService client through the repository's createService at ApiConfig.BASE_URL,
 * and ProfileRepository invokes it once, lazily.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.services.ProfileService
import com.quarizo.libbase.net.ApiConfig

class ProfileServiceProvider(private val repo: ProfileRepository) : Function0<ProfileService> {
    override fun invoke(): ProfileService {
        return repo.createService(ProfileService::class.java, ApiConfig.BASE_URL)
    }
}
