package state

import result.ViewState

/**
 * 用户界面状态类，用于管理UI的不同状态
 * 提供了基于ViewState接口的抽象实现，用于表示界面空状态
 *
 */
sealed class UiState : ViewState {

    /**
     * A single shared instance representing a screen with nothing to show.
     */
    object Empty : UiState()
}
