/*
 * Bundles three BaseResponse results into one value; only forum can be reassigned later.
 */
package com.studio.nurulfikri.data.model

data class DetailKelasDaoZip(val detail: BaseResponse<KelasDetailDao>, val modul: BaseResponse<ModulKelasDao>, var forum: BaseResponse<ForumListResponseDao>)
