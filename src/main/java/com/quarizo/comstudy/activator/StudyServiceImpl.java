package com.quarizo.comstudy.activator;

import com.quarizo.componentservice.study.IStudyService;

/**
 * The study component's service, registered by DdStudyActivator; IStudyService declares no members.
 */
public class StudyServiceImpl implements IStudyService {
}
