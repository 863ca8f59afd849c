/*
 * JPA entity returned as JSON by /api/news, paged and sorted newest-first by createdAt;
 * NewsRepository filters on visible and category.
 */
package kr.co.valdavia.web.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * A news or notice item. Only visible items are listed; viewCount rises on each detail read.
 */
@Entity
@EntityListeners(AuditingEntityListener.class)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class News {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String title;
    /**
     * Matched exactly by findByCategoryAndVisibleTrue.
     */
    private String category;
    private String summary;

    /**
     * The full body gets a 4000-character column; the other text fields keep the default length.
     */
    @Column(length = 4000)
    private String content;

    private boolean visible;
    /**
     * Primitive int, so it is 0 when never set.
     */
    private int viewCount;

    /**
     * Filled on insert by AuditingEntityListener; it is the sort key for the list and findTop5.
     */
    @CreatedDate
    private LocalDateTime createdAt;
}
