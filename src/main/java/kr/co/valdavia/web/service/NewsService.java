/*
 * Serves news reads: pages visible items, optionally filtered by category, and counts views on
 * single lookups.
 */
package kr.co.valdavia.web.service;

import java.util.Optional;

import kr.co.valdavia.web.model.News;
import kr.co.valdavia.web.repository.NewsRepository;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class NewsService {

    private final NewsRepository repo;

    public Page<News> findAll(String category, Pageable pageable) {
        // A null, empty or whitespace-only category means no filter, so all visible news is paged.
        if (category != null && !category.isBlank()) {
            return repo.findByCategoryAndVisibleTrue(category, pageable);
        }
        return repo.findByVisibleTrue(pageable);
    }

    public Optional<News> findById(Long id) {
        // A found item has its view count raised by one and saved; a missing id returns empty
        // without writing.
        return repo.findById(id).map(n -> {
            n.setViewCount(n.getViewCount() + 1);
            return repo.save(n);
        });
    }
}
