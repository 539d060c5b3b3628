/*
 * Holds shared constants and mutable global settings for the live room: base server addresses,
 * command keys for signal messages, stream event keys, media type names, video quality labels and
 * levels, and the playback mute and volume values. Members declared var are process-wide state
 * that any caller can reassign, and every later read sees the new value.
 */
package com.quarizo.snddlive.utils

import io.agora.rtc.video.VideoEncoderConfiguration

object IGCConstants {

  /**
   * Both base addresses are var, so they can be pointed at another server at runtime, and each
   * ends with a slash.
   */
  var signalServerUrl = "https://live-signal.example/"
  var serverUrl = "https://live-api.example/"
  var lyTest = "lytest"
  val liveSdkTag = "LIVESDK"
  val signalMsgTag = "SignalMsg"

  // signalKey
  val startClass = "start_class"
  val endClass = "end_class"
  val resetClass = "reset_class"
  val playVideo = "play_video"
  val stopVideo = "stop_video"
  val replayVideo = "replay_video"
  val setVideoVolume = "set_video_volume"
  val videoTimeProcess = "video_time_process"
  val openCameraCapture = "open_camera_capture"
  val closeCameraCapture = "close_camera_capture"
  val dragVideoProcess = "drag_video_process"
  val writeWb = "write_wb"
  val resetWb = "reset_wb"
  val invokeJsStart = "invoke_js_start"
  val invokeJsEnd = "invoke_js_end"
  val jumpTo = "jump_to"
  val switchAssets = "switch_assets"
  val tStartHand = "t_start_hand"
  val tAgreeOne = "t_agree_one"
  val tRefuseOne = "t_refuse_one"
  val tStopHand = "t_stop_hand"
  val tInviteOneStart = "t_invite_one_start"
  val tInviteOneCancel = "t_invite_one_cancel"
  val tOneEnd = "t_one_end"
  val sApplyLianmai = "s_apply_lianmai"
  val sCancelLianmai = "s_cancel_lianmai"
  val sInviteeAgree = "s_invitee_agree"
  val sInviteeRefuse = "s_invitee_refuse"
  val answerQuestionStart = "answer_question_start"
  val answerQuestionEnd = "answer_question_end"
  val answerQuestionExit = "answer_question_exit"
  val gagOneAdd = "gag_one_add"
  val gagAll = "gag_all"
  val gagOneRemove = "gag_one_remove"
  var gagAllRemove = "gag_all_remove"
  val kickOutRoom = "kick_out_room"
  val kickOutByOtherClient = "kick_out_by_other_client"
  /**
   * These codes are strings, so they must be compared with string values, not integers.
   */
  val code5555 = "5555"
  val code5556 = "5556"
  val turnOnBaijiayunRoom = "turn_on_baijiayun_room"
  val playAudio = "play_audio"
  val stopAudio = "stop_audio"

  // constants for rtc
  var videoDimensions = arrayOf(
      VideoEncoderConfiguration.VD_160x120,
      VideoEncoderConfiguration.VD_320x180,
      VideoEncoderConfiguration.VD_320x240,
      VideoEncoderConfiguration.VD_640x360,
      VideoEncoderConfiguration.VD_640x480,
      VideoEncoderConfiguration.VD_1280x720
  )

  // for notice
  val sendNotice = "send_notice"

  // for class mode change
  val classMode = "class_mode"

  // video quality options
  val qualityLabelFirst = "标清360P"
  val qualityLabelSecond = "高清480P"
  val qualityLabelThird = "超清720P"
  val firstValue = 1
  /**
   * These values are derived from firstValue, so with firstValue 1 they are 2, 3 and 4, and
   * editing firstValue shifts all of them.
   */
  val secondValue = firstValue + 1
  val thirdValue = firstValue + 2
  val fourthValue = firstValue + 3
  /**
   * Each short label is the start of the full label in the same position; for example,
   * qualityShortSecond is the first part of qualityLabelSecond.
   */
  val qualityShortFirst = "标清"
  val qualityShortSecond = "高清"
  val qualityShortThird = "超清"

  // media types
  val mediaClass = "class"
  val mediaPPT = "ppt"
  val mediaChatroom = "chatroom"
  val mediaAudio = "audio"
  val mediaVideo = "video"
  val mediaCamera = "camera"
  val mediaWhiteboard = "whiteboard"
  val mediaLianmai = "lianmai"
  val mediaAnswerQuestion = "answer_question"
  val mediaCommon = "common"
  val roomSwitch = "room_switch"

  // stream event keys
  val keyOnNewStream = "KEY_ON_NEW_STREAM"
  val keyOnOffStream = "KEY_ON_OFF_STREAM"
  /**
   * Consumers match on these string values, and some of them are spelled differently from their
   * property names, for example FLAME and BROCASTER.
   */
  val keyOnStreamFirstFrameDecoded = "KEY_ON_STREAM_FIRST_FLAME_DECODED"
  val keyOnCurrentBrocasterQuality = "KEY_ON_CURRENT_BROCASTER_QUALITY"
  val keyOnLeaveChannel = "KEY_ON_LEAVE_CHANNEL"

  var flagOne = false

  /**
   * Mute flag and volume (0..100) of the live room's video; a player in live mode applies them
   * once it is prepared.
   */
  var muteMode = false
  var volume = 100

  /** Volume (0..100) of recorded videos and of audio, set with volume by the video preview. */
  var videoVolume = 100
  var audioVolume = 100
  var numberOne = 0
  var numberTwo = 0
  var numberThree = 0

  /**
   * Unlike most keys here, these version strings are var, so they can be overwritten at runtime.
   */
  var versionOne: String = "2.9.15"
  var versionTwo: String = "2.4.1"
  var versionThree: String = "1.2.1"
  var versionFour: String = "1.3.1"
  var loadError: String = "loadError"
  val lyEndAnswerQuestion: String = "lyEndAnswerQuestion"
  val lyPlayMusic: String = "lyPlayMusic"
  val lyDoRequest: String = "lyDoRequest"
  /**
   * showAdAlert and its counterpart hideAdAlert are var, so either key can be replaced at runtime.
   */
  var showAdAlert = "show_ad_alert"

  /** Codes the chat adapter reports when the RongCloud token is missing or rejected. */
  val tokenEmptyCode = "5557"
  val tokenIncorrectCode = "5558"

  /** Name of the PPT page's bridge call that reports a resource it could not load. */
  val jsLoadResourceError: String = "lyLoadResourceError"
  var hideAdAlert = "hide_ad_alert"

  /**
   * The annotation can mark types and value parameters only, and SOURCE retention drops it at
   * compile time, so it has no runtime effect and cannot be read through reflection.
   */
  @kotlin.annotation.Target(allowedTargets = arrayOf(AnnotationTarget.TYPE,
      AnnotationTarget.VALUE_PARAMETER))
  @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
  annotation class ROLE_LIVE {

  }
}
