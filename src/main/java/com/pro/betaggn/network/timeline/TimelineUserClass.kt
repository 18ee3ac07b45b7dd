/*
 * Holds one timeline entry as mutable string fields plus a list of image strings, all filled from
 * constructor arguments inside the init block. It is not a data class, so equality compares
 * identity.
 */
package com.pro.betaggn.network.timeline

/**
 * Constructor parameters lack val or var, so they are not properties; init copies each into the
 * matching field.
 */
class TimelineUserClass(
    id: String,
    url: String,
    name: String,
    area: String,
    time: String,
    type: String,
    content_type: String,
    views: String,
    likes: String,
    comments: String,
    isliked: String,
    isviewed: String,
    message: String,
    images: List<String>,
    desc: String,
    typeid: String
) {
    /**
     * These empty defaults are always overwritten in init before the object is usable.
     */
    var url = ""
    var name = ""
    var area = ""
    var time = ""
    var content_type = ""
    var type = ""
    var views = ""
    var likes = ""
    var comments = ""
    var isliked = ""
    var isviewed = ""
    var message = ""
    var desc = ""
    var type_id = ""
    /**
     * id and images have no initializer, so Kotlin requires init to assign them.
     */
    var id: String
    var images: List<String>

    init {
        this.id = id
        this.url = url
        this.name = name
        this.area = area
        this.time = time
        this.images = images
        this.type = type
        this.content_type = content_type
        this.views = views
        this.isviewed = isviewed
        this.likes = likes
        this.isliked = isliked
        this.comments = comments
        this.message = message
        this.desc = desc
        // Parameter typeid is stored under the different name type_id.
        type_id = typeid
    }
}
